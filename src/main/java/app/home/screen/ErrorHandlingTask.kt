/*
 * A Runnable that logs a failure, then passes the ErrorHandler's fragment and the captured
 * throwable to NewHomeFragment.showError.
 */
package app.home.screen

import android.util.Log
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment

class ErrorHandlingTask(
    val listener: NewHomeFragment.ErrorHandler,
    val throwable: Throwable
) : Runnable {

    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        NewHomeFragment.showError(listener.fragment, throwable)
    }
}
