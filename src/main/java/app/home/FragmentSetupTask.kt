/*
 * Finishes the category load on the main thread. It updates the empty state, stops refreshing,
 * hides the progress bar and shows the list. It then observes categoriesLiveData for the
 * fragment's view lifecycle. Each emission rebuilds a horizontal CategoryAdapter over
 * preferredCategories rather than the emitted value.
 */
package app.home

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment

class FragmentSetupTask(private val owner: HomeFragment.PreferredCategoryHandler) : Runnable {
    override fun run() {
        owner.owner.updateEmptyState()
        if (owner.owner.categorySwipeLayout.isRefreshing)
            owner.owner.categorySwipeLayout.isRefreshing = false
        owner.owner.pbCategoryList.visibility = View.GONE
        owner.owner.categorySwipeLayout.visibility = View.VISIBLE
        // Using viewLifecycleOwner removes the observer when the fragment's view is destroyed, not
        // when the fragment itself is.
        owner.owner.categoriesLiveData.observe(owner.owner.viewLifecycleOwner, Observer {
            // Passing the fragment as the listener relies on it implementing
            // CategoryClickListener. A null context leaves categoryAdapter null.
            owner.owner.categoryAdapter = owner.owner.context?.let { context ->
                CategoryAdapter(context, owner.owner.preferredCategories, owner.owner, true)
            }
            // The !! throws if the fragment has no view or the view lacks rvCategoryList.
            owner.owner.view?.findViewById<RecyclerView>(R.id.rvCategoryList)!!.layoutManager =
                LinearLayoutManager(owner.owner.context, RecyclerView.HORIZONTAL, false)
            owner.owner.view?.findViewById<RecyclerView>(R.id.rvCategoryList)!!.adapter =
                owner.owner.categoryAdapter
        })
    }
}
