/*
 * Reloads the fragment's notification list from the local DAO, choosing all rows or one type by
 * the fragment's keyword, then hands the list to the adapter and redraws it. The DAO is read on
 * whatever thread runs this Runnable. Only the adapter update is posted to the UI thread.
 */
package app.notification.ui

import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.notification.ResultsItem
import com.melnerex.zalvarix.presentation.notification.NotificationFragment

class NotificationLoader(private val fragment: NotificationFragment) : Runnable {

    override fun run() {
        // Reset first so that a keyword other than All, Notification or Reminder leaves an empty
        // list instead of the previous results.
        fragment.getDataFromLocal = java.util.ArrayList<ResultsItem>()
        if (fragment.keyword.equals("All")) {
            fragment.getDataFromLocal =
                    AppApplication.getNotificationDao().getAllNotifications() as java.util.ArrayList<ResultsItem>?
        } else if (fragment.keyword.equals("Notification")) {
            fragment.getDataFromLocal =
                    AppApplication.getNotificationDao()
                            .getNotificationsByType("Notification") as java.util.ArrayList<ResultsItem>?
        } else if (fragment.keyword.equals("Reminder")) {
            fragment.getDataFromLocal =
                    AppApplication.getNotificationDao()
                            .getNotificationsByType("Reminder") as java.util.ArrayList<ResultsItem>?
        }
        // The update is skipped if the fragment has been detached before the load finishes.
        // The adapter is updated on the UI thread because RecyclerView
        // is not thread-safe.
        fragment.activity?.runOnUiThread {
            // The !! throws on the UI thread if a DAO call returned null, because the nullable
            // cast passes that null through.
            fragment.notificationAdapter.items =
                fragment.getDataFromLocal!!
            fragment.notificationAdapter.notifyDataSetChanged()
        }
    }
}
