/*
 * Loads ongoing projects from the local database, attaches the recent vendors for each project,
 * and then shows either the project list or an empty-state message. ProjectListUpdater does the
 * database work in run and posts a UiUpdater to the UI thread. The UiUpdater's integer state picks
 * which views to show. Both classes share the activity's ongoingProjects, pastProjects and
 * projectsAdapter fields, so the UI step relies on the database step having filled them first.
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
class ProjectListUpdater(val activity: PastCurrentProjectTabActivity) : Runnable{


    /**
     * Only the view changes are posted with runOnUiThread. The queries run on whichever thread
     * executes this runnable.
     */
    override fun run() {
        AppApplication.getAppDatabase()
        activity.ongoingProjects = arrayListOf()
        activity.pastProjects = arrayListOf()

        activity.ongoingProjects =
                AppApplication.getAppDatabase().currentProjectDao().getCurrentProjects() as ArrayList<CurrentProject>
        // Each project gets the vendors for its categoryId. Because pastProjects is reassigned on
        // every pass, it ends up holding only the last project's list. A null categoryId throws a
        // NullPointerException.
        activity.ongoingProjects!!.map { project ->
            activity.pastProjects = AppApplication.getAppDatabase()
                            .vendorDao()
                            .getRecentVendors(project.categoryId!!) as ArrayList<MoveVendorData>

            project.move_vendor_data = activity.pastProjects
        }
        // State 0 is chosen when at least one project was loaded, and state 1 when the list is
        // empty.
        if (activity.ongoingProjects != null && activity.ongoingProjects!!.size > 0) {
            activity.runOnUiThread(UiUpdater(0, this))

        } else {
            activity.runOnUiThread(UiUpdater(1, this))

        }
    }

    /**
     * Holds a reference to the updater so that it can reach the activity and the list that was
     * just loaded.
     */
    class UiUpdater(private val state: Int, private val updater: ProjectListUpdater) : Runnable {

        override fun run() {
            when (state) {
                0 -> {
                    updater.activity.findViewById<RelativeLayout>(R.id.rlNoProject).visibility = View.GONE
                    updater.activity.findViewById<RecyclerView>(R.id.rvProjects).visibility = View.VISIBLE
                    // Each refresh builds a new adapter over the freshly loaded list rather than
                    // updating the existing one.
                    updater.activity.projectsAdapter = CurrentProjectAdapter(updater.activity, updater.activity.ongoingProjects!!)

                    updater.activity.findViewById<RecyclerView>(R.id.rvProjects).layoutManager = LinearLayoutManager(updater.activity, LinearLayoutManager.VERTICAL, false)
                    updater.activity.findViewById<RecyclerView>(R.id.rvProjects).adapter = updater.activity.projectsAdapter
                }
                1 -> {
                    // Sets the shared empty-state text to the message for no current projects.
                    updater.activity.findViewById<TextView>(R.id.tvNoCurrentProjects).text = updater.activity.getString(R.string.txt_no_prjct)
                    updater.activity.findViewById<RelativeLayout>(R.id.rlNoProject).visibility = View.VISIBLE
                    updater.activity.findViewById<RecyclerView>(R.id.rvProjects).visibility = View.GONE

                }
            }
        }

    }
}
