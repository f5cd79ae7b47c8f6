/*
 * Opens a detail screen for a tapped row, reading the item at that position from the fragment's
 * locally loaded list and picking the screen from the item's type text. Types containing
 * Notification open the realtor detail screen, unless the item is a reply or comment. In that case
 * the reply screen opens for a result, and only when a comment id exists. Types containing
 * Reminder open the reminder screen, and any other type opens nothing. Long clicks are ignored.
 */
package app.notification.ui

import android.content.Intent
import android.util.Log
import android.view.View
import app.base.RecyclerItemClickListener
import com.melnerex.zalvarix.model.notification.ResultsItem
import com.melnerex.zalvarix.presentation.notification.NotificationFragment
import com.melnerex.zalvarix.presentation.notification.RealtorNotificationDetailActivity
import com.melnerex.zalvarix.presentation.notification.ReplyActivity
import com.melnerex.zalvarix.presentation.notification.reminder_detail.ReminderDetailActivity
import java.io.Serializable

class NotificationItemClickListener(val fragment: NotificationFragment) : RecyclerItemClickListener.OnItemClickListener {

    override fun onItemLongClick(view: View?, position: Int) {
    }

    override fun onItemClick(view: View, position: Int) {
        try {
            // A null or empty list does nothing. The position indexes getDataFromLocal directly,
            // so it must match the order the adapter shows.
            if (fragment?.getDataFromLocal != null && fragment?.getDataFromLocal!!.size > 0) {
                if (fragment?.getDataFromLocal!!.get(position).type!!
                                .contains("Notification")) { // if item type is notification
                    // A null isReplyOrComment throws on the !! and ends up in the catch below, so
                    // no screen opens.
                    if (!fragment?.getDataFromLocal!!.get(position).isReplyOrComment!!) { // if item is not reply or comment, go to realtor notification activity
                        val intent = Intent(fragment.activity!!, RealtorNotificationDetailActivity::class.java)
                        intent.putExtra("data", fragment?.getDataFromLocal!!.get(position) as Serializable)
                        fragment.startActivity(intent)
                    } else { // item is comment or reply, go to reply detail activity
                        // Replies or comments without a commentId are silently ignored.
                        if (fragment?.getDataFromLocal!!.get(position).commentId != null) {
                            val intent = Intent(fragment.activity!!, ReplyActivity::class.java)
                            intent.putExtra("data", fragment?.getDataFromLocal!!.get(position) as Serializable)
                            // ReplyFinisher sets RESULT_OK before finishing the reply screen, and
                            // that result returns to the fragment under request code 103.
                            fragment.startActivityForResult(intent, 103)
                        }
                    }
                } else if (fragment?.getDataFromLocal!!.get(position).type!!
                                .contains("Reminder")) { // if item is reminder, go to reminder detail activity
                    val intent = Intent(fragment.activity!!, ReminderDetailActivity::class.java)
                    intent.putExtra("reminder_detail", fragment?.getDataFromLocal!!.get(position) as Serializable)
                    fragment.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            // Any failure is only logged, such as a null type, an out-of-range position or a
            // failed Serializable cast, and the tap has no effect.
            Log.e("Relocator", e.toString())
        }
    }
}
