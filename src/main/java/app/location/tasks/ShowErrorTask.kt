/*
 * Hides the progress bar and shows an OK dialog titled Error. Its text falls back from the message
 * to the localized message, then to a fixed default when both are null.
 */
package app.location.tasks

import android.view.View
import android.widget.ProgressBar
import app.dialog.showOkDialog
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.location.LocationActivity

class ShowErrorTask(
    private val activity: LocationActivity,
    private val error: Throwable
) : Runnable {
    override fun run() {
        activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        showOkDialog(
            activity,
            "Error",
            error.message ?: error.localizedMessage ?: "Something went wrong!"
        )
    }
}
