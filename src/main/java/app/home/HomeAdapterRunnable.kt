/*
 * Builds a CurrentProjectAdapter from the given items, attaches it with a vertical layout to the
 * fragment's current-projects list, marks it as current rather than past projects, and shows the
 * past-projects link.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.currentproject.CurrentProjectAdapter
import com.melnerex.zalvarix.model.home.CurrentProject
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment

class HomeAdapterRunnable(private val holder: HomeFragment.CurrentProjectsHandler, private val items: ArrayList<Any>?) : Runnable {
    override fun run() {
        // With no context the let block is skipped and projectAdapter becomes null; otherwise a
        // null items throws at the !! operator.
        holder.fragment.projectAdapter = holder.fragment.context?.let { CurrentProjectAdapter(it, items!! as ArrayList<CurrentProject>) }
        holder.fragment.rvCurrentProject.layoutManager = LinearLayoutManager(holder.fragment.context, RecyclerView.VERTICAL, false)
        holder.fragment.rvCurrentProject.adapter = holder.fragment.projectAdapter
        holder.fragment.projectAdapter?.setPastProjects(false)
        holder.fragment.tvCheckPastProjects.visibility = View.VISIBLE
    }
}
