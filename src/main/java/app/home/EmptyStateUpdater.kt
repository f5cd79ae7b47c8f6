/*
 * Runnable that switches the home fragment to its no-notification state. It hides both progress
 * bars and the current projects heading, then shows the empty panel with the notification icon and
 * texts. It changes views, so it must run on the main thread.
 */
package app.home

import android.view.View
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment

class EmptyStateUpdater(val fragment: HomeFragment.NotificationSuccessHandler) : Runnable {

    override fun run() {
        fragment.fragment.pbCurrentProject.visibility = View.GONE
        fragment.fragment.pbNotification.visibility = View.GONE
        fragment.fragment.clNoCurrentProjects.visibility = View.VISIBLE
        fragment.fragment.ivNoCurrentProjectHome.setImageResource(R.drawable.ic_notification_main)

        fragment.fragment.tvCurrentProject.text = fragment.fragment.getString(R.string.no_notification)
        fragment.fragment.tvNoCurrentProjects.text = fragment.fragment.getString(R.string.str_you_have_no_notification)

        fragment.fragment.tvCurrentProjects.visibility = View.GONE
    }
}
