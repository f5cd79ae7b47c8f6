/*
 * Handles a failed realtor request on the UI thread by hiding the progress bars and revealing the
 * category list and pull-down.
 */
package app.pros.ui

import android.util.Log
import android.view.View
import com.melnerex.zalvarix.presentation.my_pros.MyProsRealtorFragment

class RealtorErrorRunnable (val owner: MyProsRealtorFragment.RealtorErrorOwner, val error : Throwable): Runnable {
    override fun run() {
        owner.fragment.pbCategoryList.visibility = View.GONE
        owner.fragment.rvCategoryList.visibility = View.VISIBLE
        owner.fragment.pbLocalList.visibility = View.GONE
        owner.fragment.pullDown.visibility = View.VISIBLE

        // The error is logged, then shown through MyProsRealtorFragment.showError, and only then
        // is the progress dialog dismissed.
        Log.e("ZalvaRix", "on Fail")
        MyProsRealtorFragment.showError(owner.fragment, error)
        owner.fragment.dismissProgressDialog()
    }
}
