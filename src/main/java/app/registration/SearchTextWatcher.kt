/*
 * Reacts to edits of the franchise search field, and only onTextChanged does any work. Non-empty
 * text runs a FranchiseSearchTask. Empty text shows the activity's full franchise list again, or
 * calls loadFranchises when that list is null or empty.
 */
package app.registration

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.registration_activity.FranchiseCategoryListActivity

class SearchTextWatcher (private val activity: FranchiseCategoryListActivity, private val listener: FranchiseListAdapter.OnFranchiseClickListener) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Each non-empty keystroke starts a new search thread; only the newest search, and no search
     * started before the field was cleared, sets the adapter.
     */
    override fun onTextChanged(saerch: CharSequence?, start: Int, befor: Int, count: Int) {
        if (saerch != null && !TextUtils.isEmpty(saerch)) {
            // A new thread starts on each keystroke, and earlier searches are not stopped but run
            // to completion.
            val searchThread = Thread(FranchiseSearchTask(activity, saerch))
            searchThread.start()
        } else {
            FranchiseSearchTask.latest.incrementAndGet()
            if (activity.franchises != null && activity.franchises.size > 0) {
                // This path uses the listener given to the watcher, while FranchiseSearchTask
                // passes the activity itself.
                activity.franchiseRecycleAdapter = FranchiseListAdapter(activity, activity.franchises, listener)
                activity.findViewById<RecyclerView>(R.id.rvFranchiseType).adapter = activity.franchiseRecycleAdapter
            } else {
                activity.loadFranchises()
            }
        }
    }
}
