package app.notification.listener

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.notification.notification_new.NotificationActivity

/**
 * Same steps as HideLoaderAndShowError, but built from ErrorConsumerAlt so the other error path
 * can post it.
 */
internal class HideLoaderAndShowErrorAlt(
    private val parent: NotificationActivity.ErrorConsumerAlt,
    private val error: Throwable
) : Runnable {
    override fun run() {
        parent.activity.findViewById<ImageView>(R.id.ivGif).visibility = View.GONE
        parent.activity.findViewById<ProgressBar>(R.id.pbNotification).visibility = View.GONE
        NotificationActivity.showError(parent.activity, error)
    }
}
