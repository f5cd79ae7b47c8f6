/*
 * Handles each response from fetchNotificationsPage. It stores the response on the activity,
 * clears isLoading and computes totalPages from the count. It then posts
 * NotificationResponseObserver to the main thread, or EmptyStateTask when results is empty.
 */
package com.melnerex.zalvarix.presentation.notification.notification_new

import app.notification.listener.EmptyStateTask
import app.notification.listener.NotificationResponseObserver
import com.melnerex.zalvarix.model.notification.NotificationResponse
import io.reactivex.functions.Consumer

class NotificationLoadConsumer(
    val activity: NotificationActivity,
    val type: String
) :
    Consumer<Any> {
    /**
     * The cast throws ClassCastException for any other item type, and results and count are
     * unwrapped with !!, so a null in either throws NullPointerException.
     */
    override fun accept(t: Any) {
        activity.notificationResponse = (t as NotificationResponse)
        activity.isLoading = false
        if (activity.notificationResponse.results!!.isNotEmpty()) {
            // A partly filled last page still counts as a page
            activity.totalPages =
                (activity.notificationResponse.count!! / 10).let {
                    // For example, count 25 gives 25 / 10 = 2, and the remainder 5 adds one, so 3
                    // pages; count 30 gives exactly 3.
                    if (activity.notificationResponse.count!! % 10 in 1..9) {
                        it + 1
                    }else
                        it
                }

            activity.runOnUiThread(NotificationResponseObserver(this))
        }else {
            activity.runOnUiThread(EmptyStateTask(this))
        }
    }
}
