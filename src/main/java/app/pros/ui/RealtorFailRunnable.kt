/*
 * Resets the realtor fragment's loading views after a failure, so the category list and pull-down
 * become visible again.
 */
package app.pros.ui

import android.util.Log
import android.view.View
import com.melnerex.zalvarix.presentation.my_pros.MyProsRealtorFragment

class RealtorFailRunnable(val owner: MyProsRealtorFragment.RealtorFailOwner, val error: Throwable) : Runnable {
    override fun run() {
        owner.fragment.pbCategoryList.visibility = View.GONE
        owner.fragment.rvCategoryList.visibility = View.VISIBLE
        owner.fragment.pbLocalList.visibility = View.GONE
        owner.fragment.pullDown.visibility = View.VISIBLE

        // Logging, then showError with the given throwable, then dismissing the progress dialog,
        // in that order.
        Log.e("ZalvaRix", "on Fail")
        MyProsRealtorFragment.showError(owner.fragment, error)
        owner.fragment.dismissProgressDialog()
    }
}
