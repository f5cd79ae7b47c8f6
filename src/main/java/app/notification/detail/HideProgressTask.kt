/*
 * A Runnable whose only action is dismissing the host activity's progress dialog.
 */
package app.notification.detail

import com.melnerex.zalvarix.presentation.notification.notification_detail.NotificationDetailActivity

class HideProgressTask(
    val host: NotificationDetailActivity
) : Runnable {
    override fun run() {
        host.dismissProgressDialog()
    }
}
