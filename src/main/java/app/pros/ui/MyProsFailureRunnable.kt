/*
 * Hides the owner fragment's progress bar, shows its services list, logs, and hands the stored
 * error to MyProsFragment.showError; views are touched directly, so run it on the main thread.
 */
package app.pros.ui

import android.util.Log
import android.view.View
import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment

class MyProsFailureRunnable(private val owner: MyProsFragment.MyProsErrorConsumer,
                                     private val error: Throwable
) : Runnable{
    override fun run() {
        owner.fragment.pbPopular.visibility = View.GONE
        owner.fragment.rvPopularServices.visibility = View.VISIBLE

        Log.e("ZalvaRix", "on Fail")

        MyProsFragment.showError(owner.fragment, error);

    }
}
