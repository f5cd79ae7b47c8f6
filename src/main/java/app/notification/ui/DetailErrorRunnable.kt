/*
 * Error step for the notification detail screen, run on the UI thread: hides the progress dialog,
 * then shows the error.
 */
package app.notification.ui

import com.melnerex.zalvarix.presentation.notification.RealtorNotificationDetailActivity

internal class DetailErrorRunnable(private val owner: RealtorNotificationDetailActivity, private val error: Throwable) : Runnable {
    override fun run() {
        owner.dismissProgressDialog()
        RealtorNotificationDetailActivity.showError(owner, error)
    }
}
