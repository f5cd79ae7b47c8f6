/*
 * Handles taps on a vendor row's plus icon by flipping the selection state kept in the icon's tag,
 * swapping its drawable and reporting the new state to the adapter's SelectionListener.
 */
package app.vendor.list

import android.view.View
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home_advisor.HomeAdvisorResponse

class VendorClickListener(
    val adapter: HomeAdvisorAdapter,
    val holder: HomeAdvisorAdapter.VendorViewHolder,
    val response: HomeAdvisorResponse
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only an UNSELECTED tag leads to selecting; any other tag value counts as selected and
        // switches to unselected.
        if (holder.binding.thirdIcon.tag.equals(HomeAdvisorAdapter.SelectionState.UNSELECTED)) {
            adapter.listener.onSelectionChanged(HomeAdvisorAdapter.SelectionState.SELECTED, response)
            holder.binding.thirdIcon.tag = HomeAdvisorAdapter.SelectionState.SELECTED
            holder.binding.thirdIcon.background = adapter.context.getDrawable(R.drawable.ic_selected_plus_new)
        }
        else{
            adapter.listener.onSelectionChanged(HomeAdvisorAdapter.SelectionState.UNSELECTED, response)
            holder.binding.thirdIcon.tag = HomeAdvisorAdapter.SelectionState.UNSELECTED
            holder.binding.thirdIcon.background = adapter.context.getDrawable(R.drawable.ic_plus_new)
        }
    }
}
