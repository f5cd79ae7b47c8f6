/*
 * Hides the step-3 fragment's progress bar. requireView throws if the fragment has no view when
 * this runs.
 */
package app.registration

import android.view.View
import android.widget.ProgressBar
import com.zalvarix.realtyonegroup.R

internal class ProgressHideRunnable(private val fragment: RegistrationStep3Fragment) : Runnable {

    override fun run() {
        val progressBar = fragment.requireView().findViewById<ProgressBar>(R.id.pbProgress)
        progressBar.visibility = View.GONE
    }
}
