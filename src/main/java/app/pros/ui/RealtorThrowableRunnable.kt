package app.pros.ui

import android.util.Log
import android.view.View
import com.melnerex.zalvarix.presentation.my_pros.MyProsRealtorFragment

/**
 * Resets the list and progress views, then shows the error and closes the progress dialog.
 */
class RealtorThrowableRunnable (val owner: MyProsRealtorFragment.RealtorThrowableOwner, val error: Throwable) : Runnable {
    override fun run() {
        owner.fragment.categoryProgressBar.visibility = View.GONE
        owner.fragment.localProgressBar.visibility = View.GONE
        owner.fragment.categoryRecyclerView.visibility = View.VISIBLE
        owner.fragment.pullDownRefresh.visibility = View.VISIBLE

        Log.e("ZalvaRix", "on Fail")
        MyProsRealtorFragment.showError(owner.fragment, error)
        owner.fragment.dismissProgressDialog()
    }
}
