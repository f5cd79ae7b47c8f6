/*
 * Logs a failed load and reports the error through MyProsFragment.showError for the callback's
 * fragment.
 */
package app.pros.ui

import android.util.Log
import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment

class ProsFailRunnable(val fragmentListener: MyProsFragment.ErrorCallback, private val error: Throwable) : Runnable{
    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        MyProsFragment.showError(fragmentListener.fragment, error)
    }
}
