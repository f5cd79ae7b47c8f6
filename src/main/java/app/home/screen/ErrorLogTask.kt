/*
 * Posted by ErrorConsumer: logs "on Fail", then shows the error on that consumer's fragment.
 */
package app.home.screen

import android.util.Log
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment

class ErrorLogTask(val e: ErrorConsumer<*>, val error: Throwable) : Runnable{
    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        NewHomeFragment.showError(e.fragment, error)
    }
}
