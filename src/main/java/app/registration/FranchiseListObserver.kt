/*
 * Shows the franchise list once it has been loaded. It hides the progress dialog and wraps
 * activity.franchises in a LiveData observed with the activity as lifecycle owner. The observer
 * then binds a FranchiseListAdapter and a vertical layout manager to rvFranchiseType.
 */
package app.registration

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melnerex.zalvarix.model.is_user_exist_with_brand.GetFranchiseListResponse
import com.melnerex.zalvarix.presentation.registration_activity.FranchiseCategoryListActivity

class FranchiseListObserver(
    private val activityHolder: FranchiseCategoryListActivity.ListConsumer,
) : Runnable {

    override fun run() {
        val activity = activityHolder.activity
        activity.dismissProgressDialog()
        val userLiveData = MutableLiveData<List<GetFranchiseListResponse>>()
        // setValue must be called on the main thread, so this Runnable has to run there.
        userLiveData.value = activity.franchises

        // The observer reads activity.franchises rather than the emitted value; LiveData delivers
        // the already-set value once the activity is at least started.
        userLiveData.observe(activity, Observer { users ->
            val franchiseList: MutableList<GetFranchiseListResponse> =
                activity.franchises
            activity.franchiseRecycleAdapter = FranchiseListAdapter(
                activity, franchiseList, activity
            )

            activity.rvFranchiseType!!.layoutManager = LinearLayoutManager(activity, LinearLayout.VERTICAL, false)
            activity.rvFranchiseType!!.adapter = activity.franchiseRecycleAdapter
        })
    }
}
