package app.registration

import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.registration_activity.FranchiseCategoryListActivity

class FranchiseSearchTask (val activity: FranchiseCategoryListActivity, val query: CharSequence) : Runnable {

    override fun run() {
        // A null database skips the search, so the list keeps its previous contents.
        val db = AppApplication.appDatabase
        if (db != null) {
            activity.searchDataList = ArrayList()
            // The query is wrapped in % so the match is a substring match: "abc" becomes "%abc%".
            val franchiseList= db.franchiseDao().getFranchisesBySearch("%$query%")
            activity.searchDataList = franchiseList
            activity.franchiseRecycleAdapter = FranchiseListAdapter(activity, activity.searchDataList,activity)
            // Only the view assignment runs on the UI thread; the query and adapter construction
            // stay on this worker thread.
            activity.runOnUiThread(Runnable {
                activity.findViewById<RecyclerView>(R.id.rvFranchiseType).adapter = activity.franchiseRecycleAdapter
            })
        }
    }
}
