/*
 * Runs the same steps as HideLoaderAndShowError: it hides the GIF and the progress bar on the UI
 * thread and then reports the error through the activity's showError.
 */
package app.notification.listener

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.notification.notification_new.NotificationActivity

internal class HideLoaderAndShowErrorAlt(
    private val parent: NotificationActivity,
    private val error: Throwable
) : Runnable {
    override fun run() {
        parent.findViewById<ImageView>(R.id.ivGif).visibility = View.GONE
        parent.findViewById<ProgressBar>(R.id.pbNotification).visibility = View.GONE
        parent.showError(parent, error)
    }
}
