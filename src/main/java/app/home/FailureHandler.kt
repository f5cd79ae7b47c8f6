/*
 * Runnable for the notification error path: it hides the notification spinner, passes the
 * throwable to logError and dismisses the progress dialog.
 */
package app.home

import android.util.Log
import android.view.View
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment

class FailureHandler(val fragment: HomeFragment.NotificationErrorHandler, val it: Throwable) : Runnable {

    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        fragment.fragment.pbNotification.visibility = View.GONE
        fragment.fragment.logError(
            it
        )
        fragment.fragment.dismissProgressDialog()
    }
}
