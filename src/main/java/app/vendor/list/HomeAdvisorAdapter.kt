/*
 * Displays a list of home-advisor vendor rows in a RecyclerView, each showing a name, derived
 * two-letter initials, an optional phone, address and website, and a plus icon that marks
 * selection. onCreateViewHolder inflates a data-bound row, and onBindViewHolder fills it, colours
 * the icon and initials from the "primary_color" preference, and restores selection from
 * selectedItems. Each row's selection state lives in its icon's view tag, which the bind step sets
 * before attaching a VendorClickListener that toggles it. The SelectionListener is notified on
 * every bind and on every click, so it hears a row's state again whenever that row is rebound.
 */
package app.vendor.list

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.VendorBaseBinding
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home_advisor.HomeAdvisorResponse
import java.util.Locale

class HomeAdvisorAdapter(val context: Context, val items: ArrayList<HomeAdvisorResponse>,
                         val listener: SelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Read only in onBindViewHolder, where an item found here by equals is drawn as selected.
     */
    var selectedItems: ArrayList<HomeAdvisorResponse> = ArrayList()

    override fun getItemCount(): Int = items.size



    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val holder = viewHolder as VendorViewHolder
        val item = items[position]


        holder.binding.headerLayout.visibility = View.VISIBLE
        holder.binding.listLayout.visibility = View.GONE


        if(item.name != null && !TextUtils.isEmpty(item.name)){
            holder.binding.nameText.text = item.name

            // Two-letter initials taken from the words of the name
            var shortName = ""
            // Splitting on single spaces keeps empty strings, so a leading space yields an empty
            // first word; for example, "Jane Doe" gives ["Jane", "Doe"] and the initials "JD".
            val fullName = item.name.split(" ")

            if(fullName.size > 1 && fullName[1] != null && !TextUtils.isEmpty(fullName[1])){
                if(!TextUtils.isEmpty(fullName[0])) {
                    shortName = fullName[0].substring(0, 1).uppercase(Locale.getDefault()) + fullName[1].substring(0,1).uppercase(Locale.getDefault())
                }
                else if (fullName.size > 2) {
                    shortName = fullName[1].drop(1).take(1).uppercase(Locale.getDefault()) + fullName[2].take(1).uppercase(Locale.getDefault())
                }
                else {
                    shortName = fullName[1].take(2).uppercase(Locale.getDefault())
                }
            }
            else{

                if(!TextUtils.isEmpty(fullName[0])) {
                    // A single word gives its first two letters, so "Madonna" becomes "MA".
                    shortName = fullName[0].take(2).uppercase(Locale.getDefault())
                }
                else {
                    shortName = fullName[1].take(2).uppercase(Locale.getDefault())
                }
            }

            holder.binding.shortNameText.text = shortName
        }

        // Phone, address and website each hide their view when null or empty and show it
        // otherwise, so a recycled row never leaves the previous item's value visible.
        if(item.phone_no != null && !TextUtils.isEmpty(item.phone_no)){
            holder.binding.phoneText.visibility = View.VISIBLE
            holder.binding.phoneText.text = item.phone_no
        }
        else{
            holder.binding.phoneText.visibility = View.GONE
        }

        if(item.address != null && !TextUtils.isEmpty(item.address)){
            holder.binding.locationText.visibility = View.VISIBLE
            holder.binding.locationText.text = item.address

        }
        else{
            holder.binding.locationText.visibility = View.GONE
        }

        if(item.website != null && !TextUtils.isEmpty(item.website)){
            holder.binding.websiteText.visibility = View.VISIBLE
            holder.binding.websiteText.text = item.website
        }
        else{
            holder.binding.websiteText.visibility = View.GONE
        }


        holder.binding.shortNameText.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimaryAlpha))


        holder.binding.thirdIcon.background = context.getDrawable(R.drawable.ic_plus_new)

        // The icon tint comes from the stored "primary_color" string, and any value that
        // Color.parseColor rejects falls back to dark grey instead of failing the bind.
        val tintColor = AppApplication.sharedPref.getString("primary_color", "")!!
        holder.binding.thirdIcon.imageTintList = ColorStateList.valueOf(
            try {
                Color.parseColor(tintColor)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(context, R.color.color_dark_grey)
            }
        )

        // The initials text uses the same preference: an empty value gives colorPrimary, and a
        // non-empty value that fails to parse gives dark grey.
        if (!TextUtils.isEmpty(AppApplication.sharedPref.getString("primary_color", "")!!)) {
            val textColor = AppApplication.sharedPref.getString("primary_color", "")!!
            holder.binding.shortNameText.setTextColor(
                try {
                    Color.parseColor(textColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(context, R.color.color_dark_grey)
                }
            )
        }
        else {
            holder.binding.shortNameText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }

        // The view tag records the state for VendorClickListener to toggle, and the listener is
        // told this state on every bind, not only on clicks.
        if (selectedItems.contains(item)) {
            listener.onSelectionChanged(SelectionState.SELECTED, item)
            holder.binding.thirdIcon.tag = SelectionState.SELECTED
            holder.binding.thirdIcon.background = context.getDrawable(R.drawable.ic_selected_plus_new)
        } else {
            listener.onSelectionChanged(SelectionState.UNSELECTED, item)
            holder.binding.thirdIcon.tag = SelectionState.UNSELECTED
            holder.binding.thirdIcon.background = context.getDrawable(R.drawable.ic_plus_new)
        }

        if(holder.binding.thirdIcon.tag == null) {
            holder.binding.thirdIcon.tag = SelectionState.UNSELECTED
        }

        // A new click listener is made on each bind and captures this holder and the current item,
        // so a recycled holder acts on the item it now shows.
        holder.binding.thirdIcon.setOnClickListener(VendorClickListener(this, holder, item))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding: VendorBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.vendor_list_row_layout, parent, false
        )
        return VendorViewHolder(binding)
    }


    class VendorViewHolder(val binding: VendorBaseBinding) : RecyclerView.ViewHolder(binding.root)

    interface SelectionListener{
        fun onSelectionChanged(state: SelectionState, item: HomeAdvisorResponse)
    }

    enum class SelectionState{
        SELECTED, UNSELECTED
    }
}
