/*
 * Runs one franchise database search, off the UI thread when started as a Thread. It then shows
 * the result in the activity's list unless a newer search has begun.
 */
package app.registration

import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.registration_activity.FranchiseCategoryListActivity
import java.util.concurrent.atomic.AtomicInteger

class FranchiseSearchTask (val activity: FranchiseCategoryListActivity, val query: CharSequence) : Runnable {

    companion object {
        val latest = AtomicInteger()
    }

    /**
     * The number is taken at construction, so the order of creation decides which search wins. For
     * example, if search 1 finishes after search 2, then 1 is not equal to latest (2) and its
     * result is dropped.
     */
    private val generation = latest.incrementAndGet()

    override fun run() {
        val db = AppApplication.appDatabase
        // Without a database nothing is shown, and the list stays as it was.
        if (db != null) {
            val franchiseList= db.franchiseDao().getFranchisesBySearch("%$query%")
            // Activity fields and the view are updated on the UI thread, and only by the newest
            // search.
            activity.runOnUiThread(Runnable {
                if (generation == latest.get()) {
                    activity.searchDataList = franchiseList
                    activity.franchiseRecycleAdapter = FranchiseListAdapter(activity, activity.searchDataList,activity)
                    activity.findViewById<RecyclerView>(R.id.rvFranchiseType).adapter = activity.franchiseRecycleAdapter
                }
            })
        }
    }
}
