/*
 * Loads further pages as the list scrolls. When the last visible row reaches the end of
 * resultsList and no load is running, it sets isLoading, advances currentPage and requests the
 * next page in the way that matches sortOrder. Nothing here clears isLoading, so no further page
 * is requested until something else resets it.
 */
package app.notification.listener

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.notification.notification_new.NotificationActivity

internal class NotificationScrollListener(
    private val activity: NotificationActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val lastVisibleItem = activity.linearLayoutManager.findLastVisibleItemPosition()
        activity.linearLayoutManager.findFirstVisibleItemPosition()
        // For example, with 20 results the check passes once row 19 is visible. An empty list
        // never passes.
        if (activity.resultsList.size > 0 && lastVisibleItem >= activity.resultsList.size - 1) {
            if (!activity.isLoading) {
                activity.isLoading = true
                // For example, on page 2 of 5 with count at least pageSize, this moves to page 3.
                // Otherwise only the progress bar is hidden. A null count throws at the !!.
                if (activity.notificationResponse.count!! >= activity.pageSize && activity.currentPage < activity.totalPages) {
                    activity.currentPage++
                    if (activity.sortOrder.equals("Most Recent")) {
                        activity.reloadNotifications(activity.currentPage, "Notification")
                    } else if (activity.sortOrder.equals("Show only commented posts")) {
                        activity.fetchNotificationsPage(activity.currentPage, "1")
                    } else if (activity.sortOrder.equals("Hide commented posts")) {
                        activity.fetchNotificationsPage(activity.currentPage, "0")
                    }
                } else {
                    activity.findViewById<ProgressBar>(R.id.pbNotification).visibility = View.GONE
                }
            }
            // Each branch here hides the progress bar whenever the end of the list is reached.
            if (lastVisibleItem == activity.notificationResponse.count!! - 1) {
                activity.findViewById<ProgressBar>(R.id.pbNotification).visibility = View.GONE
            } else {
                if (lastVisibleItem == activity.notificationResponse.count!!) {
                    activity.findViewById<ProgressBar>(R.id.pbNotification).visibility = View.GONE
                } else {
                    activity.findViewById<ProgressBar>(R.id.pbNotification).visibility = View.GONE
                }
            }
        }
    }
}
