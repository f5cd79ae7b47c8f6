/*
 * RxJava completion Action that logs "on Complete" on the fragment's UI thread.
 */
package app.home.screen

import android.util.Log
import io.reactivex.functions.Action
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment

class CompleteAction(private val fragment: NewHomeFragment) : Action {
    override fun run() {
        // Nothing is logged if the fragment has no activity.
        fragment.activity?.runOnUiThread(OnCompleteLogger)
    }
    object OnCompleteLogger : Runnable {
        override fun run() {
            Log.e("ZalvaRix", "on Complete")
        }
    }
}
