/*
 * Runs on the UI thread after a failed reply request: hides the progress dialog, then shows the
 * error toast.
 */
package app.notification.ui

import com.melnerex.zalvarix.presentation.notification.CommentReplyActivity

internal class CommentErrorRunnable(private val owner: CommentReplyActivity, private val error: Throwable) : Runnable {
    override fun run() {
        owner.dismissProgressDialog()
        CommentReplyActivity.showErrorToast(owner, error)
    }
}
