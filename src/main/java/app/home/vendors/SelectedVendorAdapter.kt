/*
 * Shows the chosen vendors as rows, each with a name, a two-letter badge and an optional delete
 * icon. The adapter uses only one of its two lists at a time: the vendor list while it is
 * non-empty, otherwise the home advisor list, and the item count and binding both follow that
 * choice. Tapping delete hands the row's item to the matching listener, and the adapter never
 * edits either list itself.
 */
package app.home.vendors

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBaseBinding
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.VendorList
import com.melnerex.zalvarix.model.home_advisor.HomeAdvisorResponse

class SelectedVendorAdapter(
    val context: Context,
    var selectedVendorList: ArrayList<VendorList>,
    var homeAdvisorList: ArrayList<HomeAdvisorResponse>,
    val onRemoveClick: HomeAdvisorListener,
    val showDelete: Boolean,
    val onRemoveHomeAdvisorClick: VendorListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When both lists are non-empty, only vendors are counted, so the home advisors stay hidden;
     * when both lists are empty, there are zero rows.
     */
    override fun getItemCount(): Int = if (selectedVendorList.size > 0) {
        selectedVendorList.size
    } else {
        homeAdvisorList.size
    }

    /**
     * Purpose : Function to bind the view
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
        val viewHolder = holder as ViewHolder
        if (selectedVendorList.size > 0) {
            // position indexes the vendor list here because getItemCount counted that list.
            val homeAdvisorResponse = selectedVendorList[position]
            // Visibility is set in both cases because a recycled row keeps the state of the
            // previous row it showed.
            if (showDelete) {
                viewHolder.confirmVendorRowLayoutBinding.ivDelete.visibility = View.VISIBLE
            } else {
                viewHolder.confirmVendorRowLayoutBinding.ivDelete.visibility = View.GONE
            }
            viewHolder.confirmVendorRowLayoutBinding.tvVendorShortName.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryAlpha
                )
            )
            // The click listener is reassigned on every bind so that a recycled row reports its
            // current item, not an earlier one.
            viewHolder.confirmVendorRowLayoutBinding.ivDelete.setOnClickListener {
                onRemoveClick.onVendorDeselected(homeAdvisorResponse)
            }
            // A null or empty name leaves the title and badge unchanged, so a recycled row can
            // still show the text of an earlier item.
            if (homeAdvisorResponse.name != null && !TextUtils.isEmpty(homeAdvisorResponse.name)) {
                viewHolder.confirmVendorRowLayoutBinding.titleText.text = homeAdvisorResponse.name
                // Initials of the first two words, or the first two letters of a single word
                val splittedNames = homeAdvisorResponse.name.trim().split(" ")
                val shortName: String
                // "Jane Doe" gives "JD" and "Plumbing" gives "PL"; "Jane  Doe" with two spaces
                // splits into an empty second part, so the single-word branch is taken and yields
                // "JA".
                if (splittedNames.size > 1
                    && splittedNames[1] != null
                    && !TextUtils.isEmpty(splittedNames[1])
                ) {
                    shortName = splittedNames[0].substring(0, 1)
                        .toUpperCase() + splittedNames[1].substring(0, 1).toUpperCase()
                } else {
                    // take(2) accepts a one-letter word, where substring(0, 2) would throw.
                    shortName = splittedNames[0].take(2)
                        .toUpperCase()
                }
                viewHolder.confirmVendorRowLayoutBinding.tvVendorShortName.text = shortName
            }
        } else {
            // In this branch the home advisor list is shown, with the same layout and badge rules,
            // but deletions go to onRemoveHomeAdvisorClick.
            val homeAdvisorResponse = homeAdvisorList[position]
            if (showDelete) {
                viewHolder.confirmVendorRowLayoutBinding.ivDelete.visibility = View.VISIBLE
            } else {
                viewHolder.confirmVendorRowLayoutBinding.ivDelete.visibility = View.GONE
            }
            viewHolder.confirmVendorRowLayoutBinding.tvVendorShortName.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryAlpha
                )
            )
            viewHolder.confirmVendorRowLayoutBinding.ivDelete.setOnClickListener {
                onRemoveHomeAdvisorClick.onHomeAdvisorDeselected(homeAdvisorResponse)
            }
            if (homeAdvisorResponse.name != null && !TextUtils.isEmpty(homeAdvisorResponse.name)) {
                viewHolder.confirmVendorRowLayoutBinding.titleText.text = homeAdvisorResponse.name
                // Initials of the first two words, or the first two letters of a single word
                val splittedNames = homeAdvisorResponse.name.trim().split(" ")
                val shortName: String
                if (splittedNames.size > 1
                    && splittedNames[1] != null
                    && !TextUtils.isEmpty(splittedNames[1])
                ) {
                    shortName = splittedNames[0].substring(0, 1)
                        .toUpperCase() + splittedNames[1].substring(0, 1).toUpperCase()
                } else {
                    shortName = splittedNames[0].take(2)
                        .toUpperCase()
                }
                viewHolder.confirmVendorRowLayoutBinding.tvVendorShortName.text = shortName
            }
        }
    }

    /**
     * Purpose : Function to create the view holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; every row uses this
        // one layout.
        val binding = DataBindingUtil.inflate<CardBaseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.confirm_vendor_row_layout,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Purpose : Class to denote view holder to recycle the element
     */
    class ViewHolder(val confirmVendorRowLayoutBinding: CardBaseBinding) :
        RecyclerView.ViewHolder(confirmVendorRowLayoutBinding.root)

    /**
     * Receives the vendor whose delete icon was tapped while the vendor list is shown.
     */
    interface HomeAdvisorListener {
        /**
         * Purpose : Listener function of the vendor
         */
        fun onVendorDeselected(vendor: VendorList)
    }

    /**
     * Receives the home advisor whose delete icon was tapped while the vendor list is empty.
     */
    interface VendorListener {
        /**
         * Purpose : Listener function to handle the home advisor response
         */
        fun onHomeAdvisorDeselected(homeAdvisor: HomeAdvisorResponse)
    }

}
