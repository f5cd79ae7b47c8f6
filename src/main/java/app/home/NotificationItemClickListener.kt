/*
 * Opens a detail screen for the tapped row of the home fragment's localNotifications, chosen by
 * the text in the item's type. A type containing "Notification" opens the notification detail
 * screen, or the reply screen when the item is a reply or comment. A type containing "Reminder"
 * opens the reminder detail screen. Long clicks do nothing.
 */
package app.home

import android.content.Intent
import android.util.Log
import android.view.View
import app.base.RecyclerItemClickListener
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment
import com.melnerex.zalvarix.presentation.notification.RealtorNotificationDetailActivity
import com.melnerex.zalvarix.presentation.notification.ReplyActivity
import com.melnerex.zalvarix.presentation.notification.reminder_detail.ReminderDetailActivity

class NotificationItemClickListener(val fragment: HomeFragment) : RecyclerItemClickListener.OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        try {
            // Taps are ignored while the list is null or empty.
            if (fragment.localNotifications != null && fragment.localNotifications!!.size > 0) {
                // Matching is by substring, so a type containing both words takes this branch. A
                // null type or a null isReplyOrComment throws, and the catch below handles it.
                if (fragment.localNotifications!![position].type!!.contains("Notification")) {
                    // If a notification is selected
                    // Check if the notification is a reply or comment
                    fragment.localNotifications!![position].isReplyOrComment!!.let {
                        if (!it) {
                            // if notification is not a reply or comment
                            val intent = Intent(fragment.requireContext(), RealtorNotificationDetailActivity::class.java)
                            intent.putExtra("data", fragment.localNotifications!![position])
                            fragment.startActivity(intent)
                        } else {
                            // if notification is a reply or comment
                            if (fragment.localNotifications!![position].commentId != null) {
                                val intent = Intent(fragment.requireContext(), ReplyActivity::class.java)
                                intent.putExtra("data", fragment.localNotifications!![position])
                                // The reply screen is started for a result with request code 103,
                                // which the fragment's result handling has to match.
                                fragment.startActivityForResult(intent, 103)
                            }
                        }
                    }
                } else if (fragment.localNotifications!![position].type!!.contains("Reminder")) {
                    // If a reminder is selected
                    val intent = Intent(fragment.requireContext(), ReminderDetailActivity::class.java)
                    // Reminders are passed under the key "reminder_detail", not "data", so the
                    // detail screen must read that key.
                    intent.putExtra("reminder_detail", fragment.localNotifications!![position])
                    fragment.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a position outside the list, is logged and the tap does
            // nothing.
            Log.e("ZalvaRix", e.toString())
        }
    }

    override fun onItemLongClick(view: View?, position: Int) {
    }
}
