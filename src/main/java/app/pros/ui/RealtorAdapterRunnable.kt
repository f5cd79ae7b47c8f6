package app.pros.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.CategoryAdapter
import com.melnerex.zalvarix.presentation.my_pros.MyProsRealtorFragment

/**
 * Binds a horizontal category adapter over the unsorted preferred categories and dismisses the
 * progress dialog when data arrives.
 */
class RealtorAdapterRunnable(val owner: MyProsRealtorFragment.PreferredSuccessCallback) : Runnable {
    override fun run() {
        owner.fragment.categoryProgressBar.visibility = View.GONE
        owner.fragment.localProgressBar.visibility = View.GONE
        owner.fragment.categoryRecyclerView.visibility = View.VISIBLE
        owner.fragment.pullDownRefresh.visibility = View.VISIBLE
        owner.fragment.categoriesLiveData.observe(owner.fragment, object : Observer<Any> {
    override fun onChanged(t: Any?) {
        owner.fragment.swipeRefreshLayout.isRefreshing = false
        owner.fragment.dismissProgressDialog()
        // Null when the fragment has no context, which leaves the list without an adapter.
        owner.fragment.categoryAdapter =
        owner.fragment.context?.let {

            CategoryAdapter(
                it, owner.fragment.preferredCategories, owner.fragment, false
            )
        }
        owner.fragment.categoryRecyclerView.layoutManager =
            LinearLayoutManager(owner.fragment.context, LinearLayoutManager.HORIZONTAL, false)
        owner.fragment.categoryRecyclerView.adapter = owner.fragment.categoryAdapter
    }
})
    }
}
