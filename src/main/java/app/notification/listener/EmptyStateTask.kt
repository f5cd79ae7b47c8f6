/*
 * Switches the notification screen to its empty state by hiding the title, animation, progress bar
 * and list and showing the no-notifications layout.
 */
package app.notification.listener

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.notification.notification_new.NotificationLoadConsumer

class EmptyStateTask(private val holder: NotificationLoadConsumer) : Runnable {
    /**
     * Changes views directly, so it must run on the main thread, and the holder's activity must
     * already have these views inflated or findViewById returns null.
     */
    override fun run() {

        holder.activity.findViewById<RelativeLayout>(R.id.rlTitle).setVisibility(View.GONE)
        holder.activity.findViewById<ImageView>(R.id.ivGif).setVisibility(View.GONE)
        holder.activity.findViewById<ProgressBar>(R.id.pbNotification).setVisibility(View.GONE)
        holder.activity.findViewById<RecyclerView>(R.id.rvNotification).setVisibility(View.GONE)
        holder.activity.findViewById<RelativeLayout>(R.id.clNoNotifications).setVisibility(View.VISIBLE)
    }

}
