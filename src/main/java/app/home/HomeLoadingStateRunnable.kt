/*
 * Shows the no-current-projects view and hides both the project container and its spinner, the
 * same visible state as an empty result.
 */
package app.home

import android.view.View
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment

class HomeLoadingStateRunnable(private val owner: HomeFragment.CurrentProjectsHandler) : Runnable {
    override fun run() {
        owner.fragment.clNoCurrentProjects.visibility = View.VISIBLE
        owner.fragment.clCurrentProjects.visibility = View.GONE
        owner.fragment.pbCurrentProject.visibility = View.GONE
    }
}
