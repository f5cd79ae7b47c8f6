/*
 * Loads older projects from the app database, attaches to each one the vendor list for its
 * category, then shows the result in the fragment's list or shows the empty-state text instead.
 * run() does the database reads on whatever thread runs it and hands only the view changes to the
 * UI thread through runOnUiThread. All results pass through fields on the fragment, which the UI
 * block then reads back.
 */
package app.britetia

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.currentproject.CurrentProjectAdapter
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CurrentProject
import com.melnerex.zalvarix.model.home.MoveVendorsList
import com.melnerex.zalvarix.presentation.past_project.BriteTiaFragment

class BriteTiaLoader constructor(private val fragment: BriteTiaFragment) : Runnable {

    override fun run() {
        // When the database is null nothing happens at all, so neither the list nor the empty text
        // changes.
        if (AppApplication.getAppDatabase() != null) {
            fragment.currentProjects = ArrayList<CurrentProject>()
            fragment.vendorsList = ArrayList<MoveVendorsList>()
            fragment.currentProjects = AppApplication.getAppDatabase().currentProjectDao().olderProjects as ArrayList<CurrentProject>
            // Each project gets its own vendor list, queried by its categoryId, so after the loop
            // vendorsList holds only the last project's vendors.
            fragment.currentProjects!!.forEach { project ->
                fragment.vendorsList = AppApplication.getAppDatabase().vendorDao().getOlderVendors(project.categoryId!!) as ArrayList<MoveVendorsList>
                project.move_vendor_data = fragment.vendorsList
            }
            fragment.activity!!.runOnUiThread {
                // A null list and an empty list both count as no projects, so the list is hidden
                // and noProjectsText is shown.
                if (fragment.currentProjects != null && !fragment.currentProjects!!.isEmpty()) {
                    fragment.briteTiaList.visibility = View.VISIBLE
                    fragment.noProjectsText.visibility = View.GONE
                    // If the fragment has no context, adapter becomes null and the list is given a
                    // null adapter.
                    fragment.adapter = fragment.context?.let { CurrentProjectAdapter(it, fragment.currentProjects!!) }
                    fragment.briteTiaList.layoutManager = LinearLayoutManager(fragment.context, LinearLayoutManager.VERTICAL, false)
                    fragment.briteTiaList.adapter = fragment.adapter
                } else {
                    fragment.briteTiaList.visibility = View.GONE
                    fragment.noProjectsText.visibility = View.VISIBLE
                }
            }
        }
    }
}
