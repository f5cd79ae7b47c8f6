package app.notification.ui

import android.view.View
import com.melnerex.zalvarix.presentation.notification.NotificationFragment

class HideLoadingRunnable(
    private val fragmentHolder: NotificationFragment.ResponseConsumer?
) : Runnable {
    /**
     * Shows the empty state: hides the spinner and the refresh list and shows
     * noNotificationsLayout.
     */
    override fun run() {
        val fragment = fragmentHolder!!.fragment
        fragment.progressBar.visibility = View.GONE
        fragment.swipeRefresh.visibility = View.GONE
        fragment.noNotificationsLayout.visibility = View.VISIBLE
    }
}
