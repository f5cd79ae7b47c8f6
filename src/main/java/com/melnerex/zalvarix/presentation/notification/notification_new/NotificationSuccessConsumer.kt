/*
 * Handles each response from reloadNotifications the same way as NotificationLoadConsumer, except
 * that it keeps no type. It posts NotificationLoadRunnable for a non-empty page and
 * ShowEmptyStateRunnable otherwise.
 */
package com.melnerex.zalvarix.presentation.notification.notification_new

import app.notification.listener.NotificationLoadRunnable
import app.notification.listener.ShowEmptyStateRunnable
import com.melnerex.zalvarix.model.notification.NotificationResponse
import io.reactivex.functions.Consumer

class NotificationSuccessConsumer(val activity: NotificationActivity):Consumer<Any> {
    override fun accept(t: Any) {
        // A non-NotificationResponse item throws ClassCastException here, and a null results or
        // count throws NullPointerException at the !! below.
        activity.notificationResponse = (t as NotificationResponse)
        activity.isLoading = false
        if (activity.notificationResponse.results!!.isNotEmpty()) {
            // A partly filled last page still counts as a page
            activity.totalPages =
                (activity.notificationResponse.count!! / 10).let {
                    // For example, count 41 gives 41 / 10 = 4, and the remainder 1 adds one, so 5
                    // pages; count 40 stays at 4.
                    if (activity.notificationResponse.count!! % 10 in 1..9) {
                        it + 1
                    } else
                        it
                }

            activity.runOnUiThread(NotificationLoadRunnable(this))

        } else {
            activity.runOnUiThread(ShowEmptyStateRunnable(this))
        }
    }
}
