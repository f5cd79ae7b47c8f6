/*
 * Logs completion of the service list request on the UI thread. When the fragment has no activity,
 * nothing runs.
 */
package app.pros.ui

import android.util.Log
import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment
import io.reactivex.functions.Action

class ProsCompleteAction(val fragment: MyProsFragment) : Action {
    override fun run() {
        fragment.activity?.runOnUiThread(CompleteLogRunnable)
    }
    object CompleteLogRunnable : Runnable {
        override fun run() {
            Log.e("ZalvaRix", "on Complete")
        }
    }
}
