/*
 * RecyclerView adapter that shows one row per LocationTable in filterMenu, each inflated from
 * location_recycler_design through data binding. Each row shows the location as secondary text
 * beside a fixed label tinted with the stored secondary color. selectedPosition decides which row
 * is drawn as selected.
 */
package app.settings.registration

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderBaseBinding
import app.location.LocationTable
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication

class LocationAdapter constructor(val context: Context, var filterMenu: ArrayList<LocationTable>) : RecyclerView.Adapter<LocationAdapter.FilterViewHolder>() {
    /**
     * Starts at NO_POSITION, so no row is selected until a caller sets it and the rows are bound
     * again.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    class FilterViewHolder(val locationRecyclerDesignBinding: HeaderBaseBinding) :
        RecyclerView.ViewHolder(locationRecyclerDesignBinding.root)

    override fun getItemCount(): Int {
        return filterMenu.size
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        with(holder) {
            with(filterMenu[position]) {
                // Read from shared preferences on every bind. If parseColor rejects the value, the
                // label falls back to dark grey.
                val strColor = AppApplication.getSharedPref().getString("secondary_color", "")!!
                locationRecyclerDesignBinding.primaryText.setTextColor(
                    try {
                        Color.parseColor(strColor)
                    } catch (NullPointerException: Exception) {
                        NullPointerException.printStackTrace()
                        ContextCompat.getColor(context, R.color.color_dark_grey)
                    }
                )
                locationRecyclerDesignBinding.secondaryText.text = filterMenu[position].location
                // The primary label is the same txt_others text for every row.
                locationRecyclerDesignBinding.primaryText.text = context!!.resources!!.getText(R.string.txt_others)
                // Highlights the row that matches the selected position
                itemView!!.isSelected = selectedPosition == position
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return FilterViewHolder(DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.location_recycler_design,
            parent,
            false
        ))
    }
}
