/*
 * Fills the address field from a tapped autocomplete suggestion in the activity's predictions list
 * and moves the cursor to its end. It records that suggestion as the selected place, which the
 * search click later submits, and hides the suggestion list. Long presses do nothing.
 */
package app.address.update

import android.view.View
import app.base.RecyclerItemClickListener
import app.binding.LocationFormBaseBinding
import com.melnerex.zalvarix.presentation.update_address.UpdateLocationActivity

class AutocompleteItemClickListener(
    private val binding: LocationFormBaseBinding,
    private val activity: UpdateLocationActivity
) : RecyclerItemClickListener.OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        if (activity.predictions.size > 0 && activity.predictions[position].name.isNotEmpty()) {
            binding.addressInput.setText(activity.predictions[position].name)
            binding.addressInput.setSelection(activity.predictions[position].name.length)
            activity.selectedPlace = activity.predictions[position]
            binding.rvLocation.visibility = View.GONE
        }
    }

    override fun onItemLongClick(view: View?, position: Int) {

    }

}
