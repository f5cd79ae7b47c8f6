/*
 * Posted to the UI thread by NotificationResponseConsumer after it stores a response. A non-empty
 * result list is shown, appended to notificationList and pushed to the adapter; an empty one hides
 * rlNotification.
 */
package app.home.screen

import android.util.Log
import android.view.View
import com.melnerex.zalvarix.model.notification.ResultsItem

class NotificationUpdateTask(
    val holder: NotificationResponseConsumer
) : Runnable {

    override fun run() {
        // results must be non-null, or the !! throws.
        if (holder.fragment.notificationResponse.results!!.isNotEmpty()) {
            holder.fragment.rlNotification.visibility = View.VISIBLE
            // Results are appended rather than replacing earlier ones, so successive responses
            // build up in notificationList.
            holder.fragment.notificationList.addAll(holder.fragment.notificationResponse.results as ArrayList<ResultsItem>)
            Log.e(
                "ZalvaRix",
                "NewHomeFragment::getNotifiaction::page::" + holder.page + "::type::" + holder.type + "::notificationList::" + holder.fragment.notificationList
            )
            // The adapter gets its own copy of the list, so later changes to notificationList
            // reach it only at the next update.
            holder.fragment.notificationAdapter.items = ArrayList(holder.fragment.notificationList)
            holder.fragment.notificationAdapter.notifyDataSetChanged()
        } else {
            // An empty response hides the panel but leaves notificationList and the adapter as
            // they were.
            holder.fragment.rlNotification.visibility = View.GONE
        }
    }
}
