/*
 * As a Runnable, dismisses the host's progress dialog and then passes the host and the error to
 * NotificationDetailActivity.handleError, in that order.
 */
package app.notification.detail

import com.melnerex.zalvarix.presentation.notification.notification_detail.NotificationDetailActivity

class ErrorDialogTaskD(
    val host: NotificationDetailActivity,
    val error: Throwable
) : Runnable {
    override fun run() {
        host.dismissProgressDialog()
        NotificationDetailActivity.handleError(host, error)
    }
}
