/*
 * Logs a failed service list request and passes the error to MyProsFragment.showError for the
 * consumer's fragment.
 */
package app.pros.ui

import android.util.Log
import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment

class ServiceListFailRunnable(val owner: ProsErrorConsumer<*>, val error : Throwable) : Runnable {
    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        MyProsFragment.showError(owner.fragment, error)
    }
}
