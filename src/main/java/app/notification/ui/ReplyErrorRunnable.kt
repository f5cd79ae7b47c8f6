/*
 * Error step posted by DetailErrorConsumer: on the UI thread, hides the detail screen's progress
 * dialog, then shows the error.
 */
package app.notification.ui

import com.melnerex.zalvarix.presentation.notification.RealtorNotificationDetailActivity

internal class ReplyErrorRunnable(private val owner: DetailErrorConsumer, private val error: Throwable) : Runnable {
    override fun run() {
        owner.activity.dismissProgressDialog()
        RealtorNotificationDetailActivity.showError(owner.activity, error)
    }
}
