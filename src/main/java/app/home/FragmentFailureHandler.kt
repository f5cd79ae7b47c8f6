/*
 * Cleans up the home screen after a failed refresh. It stops the swipe spinner, hides the progress
 * bar, logs the error, recomputes the empty state and shows the swipe layout. It touches views, so
 * it must run on the main thread.
 */
package app.home

import android.util.Log
import android.view.View
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment

class FragmentFailureHandler(
    private val owner: HomeFragment.RefreshCallback,
    private val error: Throwable
) : Runnable {
    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        owner.owner.categorySwipeLayout.isRefreshing = false
        owner.owner.pbCategoryList.visibility = View.GONE
        HomeFragment.logError(owner.owner, error)
        owner.owner.updateEmptyState()
        owner.owner.categorySwipeLayout.visibility = View.VISIBLE

    }
}
