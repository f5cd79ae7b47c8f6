/*
 * Binds each contacted vendor into a full detail card with call, chat, email, location and website
 * rows. onCreateViewHolder inflates the contacted_pros_view_all layout into a
 * VendorDetailBaseBinding kept by ContactedProsHolder, and onBindViewHolder fills that binding
 * from the vendor at the given position. Action icons and labels take their color from the
 * "primary_color" string preference through parseColorOrDefault. When the vendor has no phone
 * number or email, the matching actions are greyed out and lose their click listener. Call, chat
 * and email taps go to VendorContactClickListener with the codes 0, 1 and 2 and a reference to
 * this adapter.
 */
package app.pros.ui

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.AppUtils.parseColorOrDefault
import app.binding.VendorDetailBaseBinding
import com.zalvarix.api.CollectionUtils
import app.dialog.getStringPreference
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.MoveVendorsList
import unnamed.VendorContactClickListener

/**
 * The adapter reads the vendors list passed in directly, so its size and order set the item count
 * and positions.
 */
class ContactedProsViewAllAdapter(
    @JvmField val context: Context,
    private var vendors: ArrayList<MoveVendorsList>
) : RecyclerView.Adapter<ContactedProsViewAllAdapter.ContactedProsHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactedProsHolder {
        // attachToParent is false because RecyclerView adds the returned item view to the parent
        // itself.
        val binding = DataBindingUtil.inflate<VendorDetailBaseBinding>(
            LayoutInflater.from(parent.context), R.layout.contacted_pros_view_all, parent, false
        )
        return ContactedProsHolder(binding)
    }

    override fun getItemCount(): Int = vendors.size

    override fun onBindViewHolder(holder: ContactedProsHolder, position: Int) {
        val vendorList = vendors[position]
        // The initials badge always uses the colorPrimaryAlpha resource, whether or not a primary
        // color preference is set.
        holder.contactedProsViewAllBinding.tvVendorShortName.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimaryAlpha))
        // All six action views get the primary color first. The phone and email branches below
        // then repaint call, chat and email grey when that data is missing. The preference is read
        // again for each view.
        holder.contactedProsViewAllBinding.tvCall.setTextColor(parseColorOrDefault(getStringPreference("primary_color", "")))
        holder.contactedProsViewAllBinding.tvEmail.setTextColor(parseColorOrDefault(getStringPreference("primary_color", "")))
        holder.contactedProsViewAllBinding.tvChat.setTextColor(parseColorOrDefault(getStringPreference("primary_color", "")))
        holder.contactedProsViewAllBinding.ivCall.backgroundTintList = ColorStateList.valueOf(parseColorOrDefault(getStringPreference("primary_color", "")))
        holder.contactedProsViewAllBinding.ivChat.backgroundTintList = ColorStateList.valueOf(parseColorOrDefault(getStringPreference("primary_color", "")))
        holder.contactedProsViewAllBinding.ivEmail.backgroundTintList = ColorStateList.valueOf(parseColorOrDefault(getStringPreference("primary_color", "")))
        // Runs only for a non-null, non-empty name. Otherwise tvVendorName, tvVendorShortName and
        // tvPreferred are not touched on this bind.
        if (vendorList.vendor?.name != null && !TextUtils.isEmpty(vendorList.vendor!!.name)) {
            holder.contactedProsViewAllBinding.tvVendorName.text = vendorList.vendor!!.name
            // An empty or missing preference falls back to the colorPrimary resource instead of
            // going through parseColorOrDefault.
            if (!TextUtils.isEmpty(getStringPreference("primary_color", ""))) {
                holder.contactedProsViewAllBinding.tvPreferred.setTextColor(
                    parseColorOrDefault(getStringPreference("primary_color", ""))
                )
            }else{
                holder.contactedProsViewAllBinding.tvPreferred.setTextColor(ContextCompat .getColor(context,
                    R.color.colorPrimary))
            }
            holder.contactedProsViewAllBinding.tvVendorShortName.text =
                CollectionUtils.getShortNameFromName(vendorList.vendor?.name!!)
        }

        // Call and chat both depend on a phone number; email is checked separately below.
        if (vendorList.vendor?.phone_no != null && !TextUtils.isEmpty(vendorList.vendor!!.phone_no)) {
            holder.contactedProsViewAllBinding.rlPhone.visibility = View.VISIBLE
            holder.contactedProsViewAllBinding.tvVendorPhone!!.visibility = View.VISIBLE
            holder.contactedProsViewAllBinding.tvVendorPhone.text = vendorList.vendor!!.phone_no
            // A new listener is made on each bind and captures this vendor, so a recycled holder
            // acts on the vendor it currently shows.
            holder.contactedProsViewAllBinding.rlCall.setOnClickListener(VendorContactClickListener(0, this, vendorList))
            holder.contactedProsViewAllBinding.rlChat.setOnClickListener(VendorContactClickListener(1, this, vendorList))
            holder.contactedProsViewAllBinding.ivCall.backgroundTintList = ColorStateList.valueOf(parseColorOrDefault(getStringPreference("primary_color", "")))
            holder.contactedProsViewAllBinding.tvCall.setTextColor(parseColorOrDefault(getStringPreference("primary_color", "")))
            holder.contactedProsViewAllBinding.tvChat.setTextColor(parseColorOrDefault(getStringPreference("primary_color", "")))
        } else {
            // Listeners are cleared so a recycled row cannot start a call or chat for a vendor it
            // showed earlier. The two actions are then painted grey to look disabled.
            holder.contactedProsViewAllBinding.rlPhone.visibility = View.GONE
            holder.contactedProsViewAllBinding.rlCall.setOnClickListener(null)
            holder.contactedProsViewAllBinding.rlChat.setOnClickListener(null)
            holder.contactedProsViewAllBinding.tvCall.setTextColor(ContextCompat.getColor(context, R.color.color_ed_border_grey))
            holder.contactedProsViewAllBinding.ivCall.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_ed_border_grey))
            holder.contactedProsViewAllBinding.tvChat.setTextColor(ContextCompat.getColor(context, R.color.color_ed_border_grey))
            holder.contactedProsViewAllBinding.ivChat.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_ed_border_grey))
        }
        // The safe-call chain makes a null vendor count as having no email.
        if (!vendorList.vendor?.email.isNullOrEmpty()) {
            holder.contactedProsViewAllBinding.rlEmail.setOnClickListener(VendorContactClickListener(2, this, vendorList))
            holder.contactedProsViewAllBinding.ivEmail.backgroundTintList = ColorStateList.valueOf(parseColorOrDefault(getStringPreference("primary_color", "")))
            holder.contactedProsViewAllBinding.tvEmail.setTextColor(parseColorOrDefault(getStringPreference("primary_color", "")))
        } else {
            holder.contactedProsViewAllBinding.rlEmail.setOnClickListener(null)
            holder.contactedProsViewAllBinding.ivEmail.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_ed_border_grey))
            holder.contactedProsViewAllBinding.tvEmail.setTextColor(ContextCompat.getColor(context, R.color.color_ed_border_grey))
        }
        // The location row is shown only for a non-empty address and is hidden otherwise, so a
        // recycled row never keeps an old address visible.
        if (vendorList.vendor?.address != null && !TextUtils.isEmpty(vendorList.vendor!!.address)) {
            holder.contactedProsViewAllBinding.rlLocation.visibility = View.VISIBLE
            holder.contactedProsViewAllBinding.tvVendorLocation.visibility = View.VISIBLE
            holder.contactedProsViewAllBinding.tvVendorLocation.text = vendorList.vendor!!.address
        } else {
            holder.contactedProsViewAllBinding.rlLocation.visibility = View.GONE
        }
        if (vendorList.vendor?.website != null && !TextUtils.isEmpty(vendorList.vendor!!.website)) {
            holder.contactedProsViewAllBinding.rlWebsite.visibility = View.VISIBLE
            holder.contactedProsViewAllBinding.tvVendorWebsite.visibility = View.VISIBLE
            holder.contactedProsViewAllBinding.tvVendorWebsite.text = vendorList.vendor!!.website
        } else {
            holder.contactedProsViewAllBinding.rlWebsite.visibility = View.GONE
        }
        // Keeps only the text before the first space, so "Preferred Partner" becomes "Preferred".
        // A value with no space is kept whole. A null value leaves the label unchanged.
        if(vendorList.vendor?.representation != null) {
            holder.contactedProsViewAllBinding.tvBrokeragePreferred.text=vendorList.vendor?.representation!!.substringBefore(" ")
        }
    }

    class ContactedProsHolder(val contactedProsViewAllBinding: VendorDetailBaseBinding) : RecyclerView.ViewHolder(contactedProsViewAllBinding.root)
}
