/*
 * Hides the notification progress bar and the swipe view and shows the empty-state layout, and it
 * needs a non-null holder because run asserts it with !!.
 */
package app.notification.ui

import android.view.View
import com.melnerex.zalvarix.presentation.notification.NotificationFragment
import com.melnerex.zalvarix.presentation.notification.ResponseConsumer

class HideLoadingRunnable(
    private val fragmentHolder: ResponseConsumer<*>?
) : Runnable {
    override fun run() {
        val fragment = fragmentHolder!!.notificationFragment
        fragment.pbNotification.visibility = View.GONE
        fragment.swipe.visibility = View.GONE
        NotificationFragment.getNoNotificationsLayout(fragment).visibility = View.VISIBLE
    }
}
