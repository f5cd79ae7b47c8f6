/*
 * Loads past projects from the local database, attaches older vendors to each one, and updates the
 * activity's project list or its empty-state view on the UI thread. The database step runs in run,
 * and the view step runs in an anonymous runnable posted with runOnUiThread. Both steps read and
 * write the activity's ongoingProjects, pastProjects and projectsAdapter fields. Past projects are
 * stored in ongoingProjects, the same field that feeds the adapter.
 */
package app.project.past

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.currentproject.CurrentProjectAdapter
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CurrentProject
import com.melnerex.zalvarix.model.home.MoveVendorData
import com.melnerex.zalvarix.presentation.past_current_project.PastCurrentProjectTabActivity

@Suppress("DEPRECATION")
class ProjectsRefresher(val activity: PastCurrentProjectTabActivity): Runnable {

    override fun run() {
        // When the database is null, nothing is loaded and no view is changed.
        if (AppApplication.getAppDatabase() != null) {
            activity.ongoingProjects = arrayListOf()
            activity.pastProjects = arrayListOf()
            activity.ongoingProjects =
                AppApplication.getAppDatabase().currentProjectDao().getPastProjects() as ArrayList<CurrentProject>

            // Each project gets the vendors for its categoryId. Because pastProjects is
            // overwritten on every pass, it is left holding only the last project's vendors. A
            // null categoryId throws.
            activity.ongoingProjects!!.map { project ->
                activity.pastProjects = AppApplication.getAppDatabase()
                                .vendorDao()
                                .getOlderVendors(project.categoryId!!) as ArrayList<MoveVendorData>
                project.move_vendor_data = activity.pastProjects
            }
            activity.runOnUiThread(object : Runnable {
                override fun run() {
                    // isNullOrEmpty already covers null, so the list is shown only when it has at
                    // least one project.
                    if (activity.ongoingProjects != null && !activity.ongoingProjects.isNullOrEmpty()) {
                        activity.findViewById<RecyclerView>(R.id.rvProjects).visibility = View.VISIBLE
                        activity.findViewById<RelativeLayout>(R.id.rlNoProject).visibility = View.GONE

                        // Each refresh attaches a new adapter and a new vertical layout manager.
                        activity.projectsAdapter = CurrentProjectAdapter(activity, activity.ongoingProjects!!)
                        activity.findViewById<RecyclerView>(R.id.rvProjects).layoutManager = LinearLayoutManager(
                                activity,
                                LinearLayoutManager.VERTICAL,
                                false
                        )
                        activity.findViewById<RecyclerView>(R.id.rvProjects).adapter = activity.projectsAdapter
                    } else {
                        // The same empty-state text view is reused here, filled with the
                        // past-project message instead of the current-project one.
                        activity.findViewById<TextView>(R.id.tvNoCurrentProjects).text = activity.getString(R.string.str_no_past_project)
                        activity.findViewById<RecyclerView>(R.id.rvProjects).visibility = View.GONE
                        activity.findViewById<RelativeLayout>(R.id.rlNoProject).visibility = View.VISIBLE
                    }
                }


            })
        }
    }
}
