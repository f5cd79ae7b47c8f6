/*
 * On the UI thread, passes an error to the step-3 fragment's handler, then hides its progress bar.
 */
package app.registration

import android.view.View
import android.widget.ProgressBar
import com.zalvarix.realtyonegroup.R

internal class ErrorProgressRunnable(private val fragment: RegistrationStep3Fragment, private val error: Throwable) :
        Runnable {

    override fun run() {
        RegistrationStep3Fragment.handleError(fragment, error)

        // requireView throws if the fragment has no view by the time this runs.
        val progressBar = fragment.requireView().findViewById<ProgressBar>(R.id.pbProgress)
        progressBar.visibility = View.GONE
    }
}
