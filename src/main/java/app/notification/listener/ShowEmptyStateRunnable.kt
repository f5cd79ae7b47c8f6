/*
 * Shows the empty state on the UI thread: it hides the title bar, the loading GIF and the progress
 * bar, and makes clNoNotifications visible. It reaches the activity through its
 * NotificationSuccessConsumer.
 */
package app.notification.listener

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.notification.notification_new.NotificationSuccessConsumer

internal class ShowEmptyStateRunnable(
    private val parent: NotificationSuccessConsumer
) : Runnable {
    override fun run() {
        parent.activity.findViewById<RelativeLayout>(R.id.rlTitle).visibility = View.GONE
        parent.activity.findViewById<ImageView>(R.id.ivGif).visibility = View.GONE
        parent.activity.findViewById<ProgressBar>(R.id.pbNotification).visibility = View.GONE
        parent.activity.findViewById<RelativeLayout>(R.id.clNoNotifications).visibility = View.VISIBLE
    }
}
