/*
 * Runs on the UI thread after a delete succeeds: it dismisses the shared dialog and refreshes the
 * activity's paging adapter so the list reloads.
 */
package app.broadcast.detail

import app.dialog.dialog
import com.melnerex.zalvarix.presentation.broadcast.broadcast_activity.BroadcastDetailActivity

internal class DismissDialogTask(
    private val listener: PostDeleteListener
) : Runnable {
    override fun run() {
            val curr = dialog
            curr.dismiss()
            listener.activity.pagingAdapter.refresh()
        }
    }
