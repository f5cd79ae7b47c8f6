/*
 * Closes the host activity's progress dialog first, then hands the host and the error to
 * NotificationDetailActivity's static handleError.
 */
package app.notification.detail

import com.melnerex.zalvarix.presentation.notification.notification_detail.NotificationDetailActivity

class ErrorDialogTaskB(
    val host: NotificationDetailActivity,
    val error: Throwable
) : Runnable {
    override fun run() {
        host.dismissProgressDialog()
        NotificationDetailActivity.handleError(host, error)
    }
}
