/*
 * Closes the shared dialog from app.dialog, then reloads the post detail on the notification
 * detail screen.
 */
package app.notification.ui

import com.melnerex.zalvarix.presentation.notification.RealtorNotificationDetailActivity
import app.dialog.dialog

internal class DismissAndRefreshRunnable(private val owner: RealtorNotificationDetailActivity) : Runnable {
    override fun run() {
        dialog.dismiss()
        owner.loadPostDetail()
    }
}
