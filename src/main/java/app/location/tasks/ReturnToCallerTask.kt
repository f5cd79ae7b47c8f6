/*
 * Hides the progress bar and closes the location screen with RESULT_OK and the activity's own
 * intent, so any extras put on that intent reach the caller.
 */
package app.location.tasks

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.location.LocationActivity

class ReturnToCallerTask(private val host: LocationActivity) : Runnable {
    override fun run() {
        host.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        host.setResult(Activity.RESULT_OK, host.intent)
        host.finish()
    }
}
