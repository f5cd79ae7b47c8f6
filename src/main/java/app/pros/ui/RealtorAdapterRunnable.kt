/*
 * Switches the realtor fragment from loading to content: progress bars hidden, list and pull-down
 * shown. It then observes the categories LiveData, and on each change rebuilds a horizontal
 * CategoryAdapter over preferredCategories. Each run registers another lifecycle-bound observer,
 * so later emissions keep refreshing the list.
 */
package app.pros.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.CategoryAdapter
import com.melnerex.zalvarix.presentation.my_pros.MyProsRealtorFragment

class RealtorAdapterRunnable(val owner: MyProsRealtorFragment.PreferredSuccessCallback) : Runnable {
    override fun run() {
        owner.fragment.pbCategoryList.visibility = View.GONE
        owner.fragment.pbLocalList.visibility = View.GONE
        owner.fragment.rvCategoryList.visibility = View.VISIBLE
        owner.fragment.pullDown.visibility = View.VISIBLE
        owner.fragment.getCategoriesLiveData().observe(owner.fragment, object : Observer<Any> {
    override fun onChanged(t: Any?) {
        owner.fragment.swipaa.isRefreshing = false
        owner.fragment.dismissProgressDialog()
        // When the fragment has no context, the adapter becomes null, and assigning it below
        // leaves the RecyclerView without an adapter.
        owner.fragment.categoryAdapter =
        owner.fragment.context?.let {

            CategoryAdapter(
                it, owner.fragment.preferredCategories, owner.fragment, false
            )
        }
        owner.fragment.rvCategoryList.layoutManager =
            LinearLayoutManager(owner.fragment.context, LinearLayoutManager.HORIZONTAL, false)
        owner.fragment.rvCategoryList.adapter = owner.fragment.categoryAdapter
    }
})
    }
}
