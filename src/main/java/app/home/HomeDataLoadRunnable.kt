/*
 * Ends the current-projects loading state and picks between the empty view and the list; a
 * non-empty list is wrapped in a fresh LiveData whose observer posts HomeAdapterRunnable to build
 * the adapter.
 */
package app.home

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment

class HomeDataLoadRunnable(private val owner: HomeFragment.CurrentProjectsHandler) : Runnable {
    override fun run() {
        owner.fragment.dismissProgressDialog()
        owner.fragment.pbCurrentProject.visibility = View.GONE

        // For example, 0 projects show the empty view, while 3 projects hide it and show the list
        // container and swipe layout.
        if (owner.fragment.currentProjects.size == 0) {
            owner.fragment.clNoCurrentProjects.visibility = View.VISIBLE
            owner.fragment.clCurrentProjects.visibility = View.GONE
        } else {

            owner.fragment.clNoCurrentProjects.visibility = View.GONE
            owner.fragment.clCurrentProjects.visibility = View.VISIBLE
            owner.fragment.swipeCurrentProj.visibility = View.VISIBLE
            val listLive = MutableLiveData<ArrayList<Any>>()
            listLive.value = owner.fragment.currentProjects as ArrayList<Any>
            // The LiveData already holds the list, so the observer receives it once the view
            // lifecycle is at least started; nothing else updates this LiveData.
            listLive.observe(owner.fragment.viewLifecycleOwner, object : Observer<ArrayList<Any>> {
                override fun onChanged(treeLive: ArrayList<Any>?) {
                    // Posting is skipped when the fragment has no activity, such as after it is
                    // detached.
                    if (owner.fragment.activity != null) {
                        owner.fragment.activity?.runOnUiThread(HomeAdapterRunnable(owner, treeLive))
                    }
                }
            })
        }
    }
}
