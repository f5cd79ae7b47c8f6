/*
 * Logs a failure line, then passes the stored error to MyProsFragment.showError with the parent
 * fragment.
 */
package app.pros.ui

import android.util.Log
import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment

class FailureHandler(private val parent: MyProsFragment, private val error: Throwable) : Runnable {
    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        MyProsFragment.showError(parent, error)
    }
}
