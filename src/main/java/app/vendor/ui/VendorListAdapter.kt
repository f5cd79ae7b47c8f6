/*
 * Shows one category's vendors as selectable RecyclerView rows with a name, initials, phone,
 * address, website, a representation badge and an add toggle. Each bind rebuilds the row from the
 * vendor and from theme values in AppApplication.sharedPref. It then derives the toggle state from
 * selectedVendors and reports that state to the OnVendorSelectionListener. The toggle state is
 * kept in the add button's tag, which VendorSelectClickListener flips on tap and reports again.
 * The adapter never adds to selectedVendors, so a row binds as selected only when its vendor was
 * put in that list from outside.
 */
package app.vendor.ui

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
import com.zalvarix.api.CollectionUtils
import app.vendor.ui.VendorListAdapter.SelectionState
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.model.home.VendorList

class VendorListAdapter(
    val context: Context,
    val categoryList: CategoryList,
    val onItemRemoveAddListener: OnVendorSelectionListener
) : RecyclerView.Adapter<VendorListAdapter.VendorViewHolder>() {

    /**
     * Vendors that bind as selected. They are matched with contains, so VendorList.equals decides
     * which rows start selected.
     */
    var selectedVendors: ArrayList<VendorList> = ArrayList()

    /**
     * Called once on every bind with the row's current state and once on every add-button tap with
     * the new state. A listener can therefore get the same vendor reported many times while the
     * list scrolls.
     */
    interface OnVendorSelectionListener {
        fun onSelectionChanged(selectionState: SelectionState, vendor: VendorList)
    }

    /**
     * These values are also stored as the add button's tag to track each row's toggle.
     */
    enum class SelectionState { SELECTED, UNSELECTED }

    /**
     * A null vendors list gives zero rows, so the !! in onBindViewHolder is reached only when
     * vendors is non-null.
     */
    override fun getItemCount(): Int = categoryList.vendors?.size ?: 0

    override fun onBindViewHolder(holder: VendorViewHolder, position: Int) {
        val vendor = categoryList.vendors!![position]

        // The home advisor block is hidden on every row.
        holder.vendorListRowLayoutBinding.rlHomeAdvisorList.visibility = View.GONE

        // The badge is updated only when representation is non-null; a null value leaves a
        // recycled holder's previous badge in place.
        vendor.representation?.let { rep ->
            if (rep == "Brokerage Preferred") {
                Glide.with(holder.vendorListRowLayoutBinding.ivBrokerageIcon)
                    .load(
                        AppApplication.sharedPref.getString(
                            "c21_header_image", ""
                        )!!
                    )
                    .into(holder.vendorListRowLayoutBinding.ivBrokerageIcon)
                holder.vendorListRowLayoutBinding.ivPReferred.visibility = View.GONE
                holder.vendorListRowLayoutBinding.ivBrokerageIcon.visibility = View.VISIBLE
            } else {
                // first word of the representation
                holder.vendorListRowLayoutBinding.tvBrokeragePreferred.text = rep.substringBefore(" ")
                holder.vendorListRowLayoutBinding.ivPReferred.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                holder.vendorListRowLayoutBinding.ivBrokerageIcon.visibility = View.INVISIBLE
            }
        }

        // Name and initials are set only for a non-empty name; otherwise a recycled holder keeps
        // its previous texts.
        if (!TextUtils.isEmpty(vendor.name)) {
            holder.vendorListRowLayoutBinding.tvVendorName.text = vendor.name
            holder.vendorListRowLayoutBinding.tvVendorShortName.text =
                CollectionUtils.getShortNameFromName(vendor.name)
        }

        // Phone, address and website each follow the same rule: the value is shown when it is
        // non-null and non-empty, otherwise the view is GONE, so recycled rows never keep a stale
        // value.
        vendor.phone_no?.let {
            if (!TextUtils.isEmpty(it)) {
                holder.vendorListRowLayoutBinding.tvVendorPhone.visibility = View.VISIBLE
                holder.vendorListRowLayoutBinding.tvVendorPhone.text = it
            } else {
                holder.vendorListRowLayoutBinding.tvVendorPhone.visibility = View.GONE
            }
        } ?: run {
            holder.vendorListRowLayoutBinding.tvVendorPhone.visibility = View.GONE
        }

        vendor.address?.let {
            if (!TextUtils.isEmpty(it)) {
                holder.vendorListRowLayoutBinding.tvVendorLocation.visibility = View.VISIBLE
                holder.vendorListRowLayoutBinding.tvVendorLocation.text = it
            } else {
                holder.vendorListRowLayoutBinding.tvVendorLocation.visibility = View.GONE
            }
        } ?: run {
            holder.vendorListRowLayoutBinding.tvVendorLocation.visibility = View.GONE
        }

        vendor.website?.let {
            if (!TextUtils.isEmpty(it)) {
                holder.vendorListRowLayoutBinding.tvVendorWebsite.visibility = View.VISIBLE
                holder.vendorListRowLayoutBinding.tvVendorWebsite.text = it
            } else {
                holder.vendorListRowLayoutBinding.tvVendorWebsite.visibility = View.GONE
            }
        } ?: run {
            holder.vendorListRowLayoutBinding.tvVendorWebsite.visibility = View.GONE
        }

        // The initials badge background is always tinted with colorPrimaryAlpha.
        holder.vendorListRowLayoutBinding.tvVendorShortName.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, R.color.colorPrimaryAlpha)
        )

        holder.vendorListRowLayoutBinding.tvAdd.background =
            context.getDrawable(R.drawable.ic_plus_new)
        // The add icon is tinted with the primary_color preference. An empty or unparsable value
        // makes parseColor throw, so dark grey is used instead, while a value such as "#1A73E8" is
        // used as given.
        val tintColorString = AppApplication.sharedPref.getString("primary_color", "")!!
        holder.vendorListRowLayoutBinding.tvAdd.imageTintList = ColorStateList.valueOf(
            try {
                Color.parseColor(tintColorString)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(context, R.color.color_dark_grey)
            }
        )

        // The initials text reads the same preference, but here an empty value falls back to
        // colorPrimary, and only an unparsable value falls back to dark grey.
        val colorString = AppApplication.sharedPref.getString("primary_color", "")!!
        if (!TextUtils.isEmpty(colorString)) {
            holder.vendorListRowLayoutBinding.shortNameText.setTextColor(
                try {
                    Color.parseColor(colorString)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(context, R.color.color_dark_grey)
                }
            )
        } else {
            holder.vendorListRowLayoutBinding.shortNameText.setTextColor(
                ContextCompat.getColor(context, R.color.colorPrimary)
            )
        }

        // The toggle tag and drawable are rebuilt from selectedVendors on every bind, so a
        // recycled holder's old toggle state never carries over.
        if (selectedVendors.contains(vendor)) {
            onItemRemoveAddListener.onSelectionChanged(SelectionState.SELECTED, vendor)
            holder.vendorListRowLayoutBinding.tvAdd.tag = SelectionState.SELECTED
            holder.vendorListRowLayoutBinding.tvAdd.background =
                context.getDrawable(R.drawable.ic_selected_plus_new)
        } else {
            onItemRemoveAddListener.onSelectionChanged(SelectionState.UNSELECTED, vendor)
            holder.vendorListRowLayoutBinding.tvAdd.tag = SelectionState.UNSELECTED
            holder.vendorListRowLayoutBinding.tvAdd.background =
                context.getDrawable(R.drawable.ic_plus_new)
        }

        if (holder.vendorListRowLayoutBinding.tvAdd.tag == null) {
            holder.vendorListRowLayoutBinding.tvAdd.tag = SelectionState.UNSELECTED
        }

        // A new listener on each bind captures this holder and vendor, so a tap acts on the vendor
        // now bound to the row.
        holder.vendorListRowLayoutBinding.tvAdd.setOnClickListener(
            VendorSelectClickListener(this, holder, vendor)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorViewHolder {
        val binding: VendorBaseBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.vendor_list_row_layout,
                parent,
                false
            )
        return VendorViewHolder(binding)
    }

    /**
     * The holder only exposes the row binding that onBindViewHolder and the click listener write
     * to.
     */
    class VendorViewHolder(val vendorListRowLayoutBinding: VendorBaseBinding) :
        RecyclerView.ViewHolder(vendorListRowLayoutBinding.root)
}
