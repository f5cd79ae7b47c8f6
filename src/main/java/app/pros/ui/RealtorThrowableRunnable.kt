/*
 * Clears the loading state of the realtor fragment after an error, so the category list and
 * pull-down are visible again.
 */
package app.pros.ui

import android.util.Log
import android.view.View
import com.melnerex.zalvarix.presentation.my_pros.MyProsRealtorFragment

class RealtorThrowableRunnable (val owner: MyProsRealtorFragment.RealtorThrowableOwner, val error: Throwable) : Runnable {
    override fun run() {
        owner.fragment.pbCategoryList.visibility = View.GONE
        owner.fragment.pbLocalList.visibility = View.GONE
        owner.fragment.rvCategoryList.visibility = View.VISIBLE
        owner.fragment.pullDown.visibility = View.VISIBLE

        // The throwable is logged, passed to showError, and then the progress dialog is dismissed.
        Log.e("ZalvaRix", "on Fail")
        MyProsRealtorFragment.showError(owner.fragment, error)
        owner.fragment.dismissProgressDialog()
    }
}
