/*
 * Handles choices in the contacted-pros sort sheet by radio button id, and each matched branch
 * ends by dismissing the sheet. Clear Sort hides the list, shows the loading image and reloads
 * through the activity. Most Recent only relabels and rebinds the existing adapter. The
 * rbCancelled branch relabels the filter, clears prosByDate and refetches vendors, routing results
 * to the three ContactedPros handlers.
 */
package app.pros.ui

import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.MoveVendorsList
import com.melnerex.zalvarix.presentation.my_pros.ContactedProsActivity

class ContactedProsFilterListener(private val activity: ContactedProsActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radiogroup: RadioGroup?, binding: Int) {
        // Any other id matches no branch, so nothing changes and the sheet stays open.
        when (binding) {
            R.id.rbClearSort -> {
                activity.findViewById<RelativeLayout>(R.id.rlList).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.ivGif).visibility = View.VISIBLE
                activity.loadContactedPros()
                activity.mBottomSheetDialog.dismiss()
            }
            R.id.rbMostRecent -> {
                activity.contactedProsAdapter.setSearchText("Most Recent")
                // False selects the reversed key order in the adapter.
                activity.contactedProsAdapter.descending = false
                activity.contactedProsAdapter.notifyDataSetChanged()
                activity.contactedProsAdapter.showEmptyState=true
                activity.contactedProsAdapter.notifyDataSetChanged()
                activity.mBottomSheetDialog.dismiss()
            }

            R.id.rbCancelled -> {
                activity.contactedProsAdapter.setSearchText("Old to New")
                // Only exceptions thrown while building the subscription are caught here; errors
                // emitted later go to ContactedProsErrorConsumer.
                try {
                    activity.findViewById<ImageView>(R.id.ivGif).visibility = View.VISIBLE
                    activity.findViewById<RelativeLayout>(R.id.rlList).visibility = View.GONE
                    // The empty map is in place before any fetch result can arrive.
                    activity.prosByDate = HashMap<String,ArrayList<MoveVendorsList>>()
                    activity.currentProjectViewModel.fetchMoveVendors()
                        .subscribe(
                            ContactedProsSuccessConsumer(activity),
                        ContactedProsErrorConsumer(
                            activity
                        ),
                        ContactedProsCompleteAction(activity)
                ) }  catch (e: Exception) {
                e.printStackTrace()
            }
                // Runs whether or not setting up the fetch threw.
                activity.mBottomSheetDialog.dismiss()
            }

        }
    }
}
