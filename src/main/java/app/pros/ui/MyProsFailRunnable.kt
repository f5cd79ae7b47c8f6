/*
 * Runs after a failed My Pros load: hides the popular-services progress bar, logs the failure,
 * then hands the throwable to MyProsFragment.showError.
 */
package app.pros.ui

import android.util.Log
import android.view.View
import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment

class MyProsFailRunnable(private val listener: MyProsFragment, private val throwable: Throwable) : Runnable {

    override fun run() {
        listener.pbPopular.visibility = View.GONE
        Log.e("ZalvaRix", "on Fail")
        MyProsFragment.showError(listener, throwable)
    }
}
