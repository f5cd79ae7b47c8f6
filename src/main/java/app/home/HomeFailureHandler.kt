/*
 * Cleans up after a failed category load. It hides the progress bar, shows the list, stops
 * refreshing, logs the error and recomputes the empty state. It touches views, so it must run on
 * the main thread.
 */
package app.home

import android.util.Log
import android.view.View
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment

class HomeFailureHandler(
    private val owner: HomeFragment.FailureCallback,
    private val error: Throwable
) : Runnable {
    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        owner.owner.pbCategoryList.visibility = View.GONE
        owner.owner.categorySwipeLayout.visibility = View.VISIBLE
        owner.owner.categorySwipeLayout.isRefreshing = false
        HomeFragment.logError(owner.owner, error)
        owner.owner.updateEmptyState()
    }
}
