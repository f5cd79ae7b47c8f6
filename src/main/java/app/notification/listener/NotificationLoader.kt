/*
 * Reads today's and earlier notifications from the app database and caches them in the activity
 * under labelled group keys. On the UI thread it then fills the activity's lists and the adapter
 * with each group's header and its items. The database reads run inside run itself; only the list
 * and adapter updates are handed to runOnUiThread.
 */
package app.notification.listener

import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.notification.ResultsItem
import com.melnerex.zalvarix.presentation.notification.notification_new.NotificationActivity
import java.text.SimpleDateFormat
import java.util.Calendar

class NotificationLoader(private val activity: NotificationActivity) : Runnable {

    override fun run() {

        val calendar = Calendar.getInstance()
        val cal = calendar.time
        // Today's date as a yyyy-MM-dd string is the split point between the today and past
        // queries, and both queries are limited to the Notification type.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = simpleDateFormat.format(cal)

        val notificationDao = AppApplication.getAppDatabase().getNotificationDao()
        val todays = notificationDao.getAllTodayResults(date, "Notification")

        val notificationDaoPast = AppApplication.getAppDatabase().getNotificationDao()
        val past = notificationDaoPast.getAllPastResults(date, "Notification")

        // An empty group gets no key, and each label carries its count, so three items today give
        // the key "Today (3)".
        if (todays.size > 0) {
            activity.cachedResultsByFilter["Today (" + todays.size + ")"] = todays as ArrayList<ResultsItem>
        }
        if (past.size > 0) {
            activity.cachedResultsByFilter["Past (" + past.size + ")"] = past as ArrayList<ResultsItem>
        }


        // Adds each group's header followed by its items, newest first
        activity.runOnUiThread {

            // Assumes the map holds at least one key; with no stored notifications elementAt(0)
            // throws. The map is a linked one, so the keys keep their insertion order: Today, then
            // Past.
            activity.adapterItems.add(activity.cachedResultsByFilter.keys.elementAt(0))
            val tmpTodaysList = activity.cachedResultsByFilter[activity.cachedResultsByFilter.keys.elementAt(0)]!!
            if (tmpTodaysList.size > 0){
                activity.filteredResults!!.addAll(tmpTodaysList.sortedWith(DateComparator<ResultsItem>(0).reversed()))
                activity.adapterItems.addAll(tmpTodaysList.sortedWith(DateComparator<ResultsItem>(1).reversed()))
            }

            // Example: 3 today and 2 past items yield seven adapter entries, two headers plus five
            // items; with only past items the key at 0 is the Past label and this block is
            // skipped.
            if (activity.cachedResultsByFilter.size > 1) {

                activity.adapterItems.add(activity.cachedResultsByFilter.keys.elementAt(1))
                val tmpPastsList = activity.cachedResultsByFilter[activity.cachedResultsByFilter.keys.elementAt(1)]!!
                if (tmpPastsList.size > 0){
                    activity.filteredResults!!.addAll(tmpPastsList.sortedWith(DateComparator<ResultsItem>(2).reversed()))
                    // allResults receives only the past group, while filteredResults receives both
                    // groups.
                    activity.allResults.addAll(tmpPastsList.sortedWith(DateComparator<ResultsItem>(3).reversed()))
                    activity.adapterItems.addAll(tmpPastsList.sortedWith(DateComparator<ResultsItem>(4).reversed()))
                }
            }

            activity.notificationAdapter.setItems(activity.adapterItems, "")
        }
    }
}
