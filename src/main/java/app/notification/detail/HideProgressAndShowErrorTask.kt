/*
 * Posted to the UI thread when deleting a comment fails: it hides the progress dialog and then
 * passes the error to handleError.
 */
package app.notification.detail

import com.melnerex.zalvarix.presentation.notification.notification_detail.NotificationDetailActivity

internal class HideProgressAndShowErrorTask(
    private val activity: NotificationDetailActivity,
    private val error: Throwable
) : Runnable {
    override fun run() {
        activity.dismissProgressDialog()
        NotificationDetailActivity.handleError(activity, error)
    }
}
