package app.notification.listener

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.notification.notification_new.NotificationActivity

/**
 * Runnable posted to the UI thread when loading notifications fails; hides both loading indicators
 * before showing the error.
 */
internal class HideLoaderAndShowError(
    private val parent: NotificationActivity.ErrorConsumer,
    private val error: Throwable
) : Runnable {
    override fun run() {
        parent.activity.findViewById<ImageView>(R.id.ivGif).visibility = View.GONE
        parent.activity.findViewById<ProgressBar>(R.id.pbNotification).visibility = View.GONE
        NotificationActivity.showError(parent.activity, error)
    }
}
