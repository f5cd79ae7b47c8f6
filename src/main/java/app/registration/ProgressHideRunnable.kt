package app.registration

import android.view.View
import android.widget.ProgressBar
import com.zalvarix.realtyonegroup.R

internal class ProgressHideRunnable(private val task: ProgressTask) : Runnable {

    override fun run() {
        // requireView() throws if the fragment's view has already been destroyed.
        val progressBar = task.fragment.requireView().findViewById<ProgressBar>(R.id.pbProgress)
        progressBar.visibility = View.GONE
    }
}
