/*
 * Loads recent projects from the app database and attaches to each one the recent vendors found by
 * its categoryId. It then switches the fragment between the project list and the no-projects
 * layout. The database reads happen inside run(), while every view change is posted through the
 * activity's runOnUiThread. On a non-empty result, a new CurrentProjectAdapter and a vertical
 * LinearLayoutManager are installed on the fragment's recyclerView.
 */
package app.currentproject

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CurrentProject
import com.melnerex.zalvarix.model.home.MoveVendorsList
import com.melnerex.zalvarix.presentation.current_project.CurrentProjectFragment

class CurrentProjectLoader internal constructor(private val fragment: CurrentProjectFragment) : Runnable {


     override
     fun run() {
         val tmpAppDb = AppApplication.appDatabase
         fragment.currentProjects = ArrayList()
         fragment.vendorsList = ArrayList()
         fragment.currentProjects = AppApplication.appDatabase.currentProjectDao().getRecentProjects() as java.util.ArrayList<CurrentProject>
         // map is used only for its side effect, and every categoryId must be non-null or the !!
         // throws. fragment.vendorsList ends up holding the last project's vendors: for projects A
         // then B it holds B's list, while A keeps its own list in move_vendor_data.
         fragment.currentProjects.map {
             fragment.vendorsList = AppApplication.appDatabase.localDataSource().getRecentVendors(it.categoryId!!) as java.util.ArrayList<MoveVendorsList>
             it.move_vendor_data = fragment.vendorsList
         }
         if (null != fragment.currentProjects && fragment.currentProjects.size > 0) {
                // If the fragment has been detached by the time the query finishes, activity is
                // null and, as in the empty branch, ?. silently skips.
                fragment.activity?.runOnUiThread(Runnable {
                     fragment.clNoCurrentProjects.setVisibility(View.GONE)
                     fragment.recyclerView.setVisibility(View.VISIBLE)
                     // adapter stays null when the fragment has no context at this point.
                     fragment.adapter = fragment.context?.let {
                        CurrentProjectAdapter(it, fragment.currentProjects)
                    }
                     // Rows are stacked top to bottom and the layout is not reversed.
                     fragment.recyclerView.setLayoutManager(LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false))
                     fragment.recyclerView.setAdapter(fragment.adapter)
                })
            } else {
                fragment.activity?.runOnUiThread(java.lang.Runnable {
                     fragment.clNoCurrentProjects.setVisibility(View.VISIBLE)
                     fragment.recyclerView.setVisibility(View.GONE)

                })
            }
        }


}
