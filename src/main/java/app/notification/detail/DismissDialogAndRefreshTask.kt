/*
 * After a comment is deleted, closes the dialog from app.dialog and then reloads the activity's
 * comments on the UI thread.
 */
package app.notification.detail

import app.dialog.dialog
import com.melnerex.zalvarix.presentation.notification.notification_detail.NotificationDetailActivity

internal class DismissDialogAndRefreshTask(
    private val activity: NotificationDetailActivity
) : Runnable {
    override fun run() {
        dialog.dismiss()
        activity.loadComments()
    }
}
