/*
 * After notifications load, dismisses the progress dialog, shows the swipe list and hides its
 * spinner, then observes the fragment's notifications. Each emission copies
 * notificationResponse.results into arraylist and starts a NotificationLoader thread, which
 * refreshes the adapter from the local store.
 */
package app.home

import android.view.View
import androidx.lifecycle.Observer
import com.melnerex.zalvarix.model.notification.ResultsItem
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment

class NotificationListUpdater(val fragment: HomeFragment.NotificationSuccessHandler) : Runnable {

    override fun run() {
        fragment.fragment.dismissProgressDialog()
        fragment.fragment.swipeCurrentProj.visibility = View.VISIBLE
        fragment.fragment.pbCurrentProject.visibility = View.GONE
        // Observation is skipped when the fragment has no view, because viewLifecycleOwner exists
        // only while the view does.
        if (fragment.fragment.view != null) {
            // Tying the observer to viewLifecycleOwner removes it when the view is destroyed.
            fragment.fragment.notifications.observe(fragment.fragment.viewLifecycleOwner, Observer<ArrayList<*>> {
                // Notification Loaded successfully
                fragment.fragment.arraylist = fragment.fragment.notificationResponse.results as ArrayList<ResultsItem>
                fragment.fragment.pbNotification.visibility = View.GONE
                Thread(NotificationLoader(fragment.fragment)).start()
            })
        }
    }
}
