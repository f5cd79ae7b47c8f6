/*
 * Reports an error through the activity's handleError, then hides the pbAddDocument progress bar.
 */
package app.documents

import android.view.View
import android.widget.ProgressBar
import com.zalvarix.realtyonegroup.R

class ShowErrorRunnable(private val host: ShowErrorConsumer, private val error: Throwable) :
    Runnable {
    override fun run() {
        // failures while reporting the error are ignored
        try {
            // Guarding this call lets the progress bar below be hidden even when reporting throws.
            host.activity.handleError(error, host.activity, host.activity) == ""
        } catch (e: Exception) {
        }
        val progressBar = host.activity.findViewById<ProgressBar>(R.id.pbAddDocument)
        progressBar.visibility = View.GONE
    }

}
