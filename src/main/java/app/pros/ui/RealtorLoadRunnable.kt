/*
 * Switches the realtor fragment to its content state and observes the categories LiveData. On each
 * change, it stops the swipe refresh and installs a horizontal CategoryAdapter over
 * sortedPreferredCategories. Unlike the other category runnables, it never dismisses the progress
 * dialog.
 */
package app.pros.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.CategoryAdapter
import com.melnerex.zalvarix.presentation.my_pros.MyProsRealtorFragment

class RealtorLoadRunnable(val owner: MyProsRealtorFragment.CategoriesSuccessCallback) : Runnable {
    override fun run() {
        owner.fragment.pbCategoryList.visibility = View.GONE
        owner.fragment.rvCategoryList.visibility = View.VISIBLE
        owner.fragment.pbLocalList.visibility = View.GONE
        owner.fragment.pullDown.visibility = View.VISIBLE

        owner.fragment.getCategoriesLiveData().observe(owner.fragment, object : Observer<Any> {
    override fun onChanged(t: Any?) {

    owner.fragment.swipaa.isRefreshing = false

    // With no context, the adapter field becomes null and the list is left without an adapter.
    owner.fragment.categoryAdapter =
    owner.fragment.context?.let {
        CategoryAdapter(
            it, owner.fragment.sortedPreferredCategories, owner.fragment, false
        )
    }
    owner.fragment.rvCategoryList.layoutManager =
        LinearLayoutManager(owner.fragment.context, LinearLayoutManager.HORIZONTAL, false)
owner.fragment.rvCategoryList.adapter = owner.fragment.categoryAdapter
    }
})
    }
}
