/*
 * Run on the UI thread by CommentErrorConsumer: it hides the progress dialog and then passes the
 * error to handleError, reaching the activity through that consumer.
 */
package app.notification.detail

import com.melnerex.zalvarix.presentation.notification.notification_detail.NotificationDetailActivity

internal class ShowCommentErrorTask(
    private val owner: CommentErrorConsumer,
    private val error: Throwable
) : Runnable {
    override fun run() {
        owner.activity.dismissProgressDialog()
        NotificationDetailActivity.handleError(owner.activity, error)
    }
}
