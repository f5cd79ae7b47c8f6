/*
 * Ends the category loading state by hiding the spinners, stopping the swipe refresh and showing
 * the list, then observes the fragment's category LiveData and rebuilds a horizontal
 * CategoryAdapter on each change.
 */
package app.home

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment

class HomeCategoryRunnable(val owner: HomeFragment.CategoryListHandler) : Runnable {
    override fun run() {
        owner.fragment.dismissProgressDialog()
        owner.fragment.categorySwipeLayout.isRefreshing = false
        owner.fragment.pbCategoryList.visibility = View.GONE
        owner.fragment.categorySwipeLayout.visibility = View.VISIBLE
        // Each run registers a new observer tied to the view lifecycle, and LiveData removes it
        // when that lifecycle is destroyed.
        owner.fragment.categoriesLiveData.observe(owner.fragment.viewLifecycleOwner, object : Observer<List<CategoryList>> {
            override fun onChanged(categories: List<CategoryList>?) {
                // The adapter is built from sortedPreferredCategories, not from the categories
                // passed to onChanged, so the change only triggers the rebuild.
                owner.fragment.categoryAdapter = owner.fragment.context?.let { CategoryAdapter(it, owner.fragment.sortedPreferredCategories, owner.fragment, true) }
                owner.fragment.requireView().findViewById<RecyclerView>(R.id.rvCategoryList).layoutManager = LinearLayoutManager(owner.fragment.context, RecyclerView.HORIZONTAL, false)
                owner.fragment.requireView().findViewById<RecyclerView>(R.id.rvCategoryList).adapter = owner.fragment.categoryAdapter
            }
        })
    }
}
