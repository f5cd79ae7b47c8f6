/*
 * Logs a failed load and passes the error to MyProsFragment.showError, using the fragment held by
 * the error callback.
 */
package app.pros.ui

import android.util.Log
import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment

class ProsFailHandlerRunnable(private val fragmentListener: MyProsFragment.ErrorCallback2, private val error: Throwable) : Runnable{
    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        MyProsFragment.showError(fragmentListener.fragment, error)
    }
}
