/*
 * Shows the realtor fragment's content views, then observes the categories LiveData. Each change
 * stops the swipe refresh and installs a ProsAdapter over categoryCache on rvProsCategoryList with
 * a vertical layout. Unlike RealtorCategoryRunnable, it does not dismiss the progress dialog.
 */
package app.pros.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.my_pros.MyProsRealtorFragment

class RealtorSuccessRunnable(val owner: MyProsRealtorFragment.VendorsSuccessCallback) : Runnable {
    override fun run() {
        owner.fragment.pbCategoryList.visibility = View.GONE
        owner.fragment.rvCategoryList.visibility = View.VISIBLE
        owner.fragment.pbLocalList.visibility = View.GONE
        owner.fragment.pullDown.visibility = View.VISIBLE
        owner.fragment.getCategoriesLiveData().observe(owner.fragment, object : Observer<Any> {
    override fun onChanged(t: Any?) {
        owner.fragment.swipaa.isRefreshing = false
        owner.fragment.prosAdapter =
        owner.fragment.context?.let { ProsAdapter(it, owner.fragment.categoryCache, owner.fragment) }

        // Both lookups use !!, so a missing view or id throws a NullPointerException.
        owner.fragment.view?.findViewById<RecyclerView>(R.id.rvProsCategoryList)!!.layoutManager =
        LinearLayoutManager(owner.fragment.context, RecyclerView.VERTICAL, false)
        owner.fragment.view?.findViewById<RecyclerView>(R.id.rvProsCategoryList)!!.adapter = owner.fragment.prosAdapter
    }
})
    }
}
