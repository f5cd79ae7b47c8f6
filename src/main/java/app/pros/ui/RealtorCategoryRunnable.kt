/*
 * Does the same loading-to-content switch as the category runnables. On each LiveData change, it
 * builds a ProsAdapter over categoryCache and installs it, with a vertical layout, on the
 * RecyclerView found by id rvProsCategoryList.
 */
package app.pros.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.my_pros.MyProsRealtorFragment

class RealtorCategoryRunnable(val owner: MyProsRealtorFragment.LocalListSuccessCallback) : Runnable {
    override fun run() {
        owner.fragment.pbCategoryList.visibility = View.GONE
        owner.fragment.pbLocalList.visibility = View.GONE
        owner.fragment.rvCategoryList.visibility = View.VISIBLE
        owner.fragment.pullDown.visibility = View.VISIBLE
        owner.fragment.getCategoriesLiveData().observe(owner.fragment, object : Observer<Any> {
    override fun onChanged(t: Any?) {
        owner.fragment.swipaa.isRefreshing = false
        owner.fragment.dismissProgressDialog()
        // A null context yields a null adapter.
        owner.fragment.prosAdapter =
        owner.fragment.context?.let { ProsAdapter(it, owner.fragment.categoryCache, owner.fragment) }

        // The view lookup is repeated for each assignment. If the fragment's view is gone or the
        // id is absent, !! throws a NullPointerException.
        owner.fragment.view?.findViewById<RecyclerView>(R.id.rvProsCategoryList)!!.layoutManager =
        LinearLayoutManager(owner.fragment.context, RecyclerView.VERTICAL, false)
        owner.fragment.view?.findViewById<RecyclerView>(R.id.rvProsCategoryList)!!.adapter = owner.fragment.prosAdapter
    }
})
    }
}
