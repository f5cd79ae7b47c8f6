/*
 * A Runnable posted when saving a reminder fails: it logs the failure, then passes the listener's
 * fragment and the error to NewHomeFragment.showError.
 */
package app.home.screen

import android.util.Log
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment

class ReminderFailureTask(
    val handler: ReminderClickListener.ReminderErrorHandler,
    val error: Throwable
) : Runnable {

    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        NewHomeFragment.showError(handler.listener.fragment, error)
    }
}
