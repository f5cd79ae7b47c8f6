/*
 * Reads notifications from the local store according to the fragment's listType, then gives them
 * to the notification adapter on the UI thread. It queries the DAO directly, so it runs on its own
 * thread. "All" loads everything, and "Notification" or "Reminder" filters by that type.
 */
package app.home

import app.data.dao.NotificationDaoImpl
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.notification.ResultsItem
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment

class NotificationLoader(val fragment: HomeFragment) : Runnable {
    override fun run() {
        // The list is reset to empty first, so any other listType leaves an empty list.
        fragment.localNotifications = arrayListOf()
        fragment.localNotifications = if (fragment.listType == "All") {
            (AppApplication.getNotificationDao() as NotificationDaoImpl).getAllNotifications() as ArrayList<ResultsItem>
        } else if (fragment.listType == "Notification") {
            (AppApplication.getNotificationDao() as NotificationDaoImpl).getNotificationsByType("Notification") as ArrayList<ResultsItem>
        } else if (fragment.listType == "Reminder") {
            (AppApplication.getNotificationDao() as NotificationDaoImpl).getNotificationsByType("Reminder") as ArrayList<ResultsItem>
        } else fragment.localNotifications

        // When the fragment is detached, activity is null and the adapter is not updated.
        fragment.activity?.runOnUiThread {
            fragment.notificationAdapter.items = fragment.localNotifications!!
            fragment.notificationAdapter.notifyDataSetChanged()
        }
    }
}
