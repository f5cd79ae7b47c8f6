/*
 * Handles a failed current-projects request: it logs, hides the project spinner, passes the error
 * to the fragment's logError and dismisses the progress dialog.
 */
package app.home

import android.util.Log
import android.view.View
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment

class HomeFailureRunnable(private val owner: HomeFragment.CurrentProjectsErrorHandler, private val error: Throwable) : Runnable {
    override fun run() {
        Log.e("Relocator", "on Fail")
        owner.fragment.pbCurrentProject.visibility = View.GONE
        owner.fragment.logError(error)
        owner.fragment.dismissProgressDialog()
    }
}
