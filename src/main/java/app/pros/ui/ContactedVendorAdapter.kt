/*
 * Lists contacted vendors as compact rows that show a name, two-letter initials and a "contact
 * again" button. onCreateViewHolder inflates contacted_pros_design into a ContactRowBaseBinding,
 * and onBindViewHolder fills it for each position. The button's text and outline take the
 * "primary_color" preference. Taps on the button and on the whole row go to
 * ContactedProsClickListener with the codes 0 and 1 and a reference to this adapter.
 */
package app.pros.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.AppUtils.parseColorOrDefault
import app.binding.ContactRowBaseBinding
import app.dialog.getStringPreference
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.MoveVendorsList
import unnamed.ContactedProsClickListener

class ContactedVendorAdapter (@JvmField val context: Context, var vendors: ArrayList<MoveVendorsList>) : RecyclerView.Adapter<ContactedVendorAdapter.ProsCategoryHolder>() {

    override fun getItemCount(): Int = vendors.size

    override fun onBindViewHolder(holder: ProsCategoryHolder, position: Int) {
        val vendorList = vendors[position]
        Log.e("AcmeHome","InnterContactedProsAdapter::categoryList::${vendorList}")
        // Hides the bottom divider only for the last row; this branch never sets it back to
        // visible.
        if (position == vendors.size - 1) {
            holder.prosCategoryListDesignBinding.viewBottom.visibility = View.GONE
        }
        if (vendorList?.vendor != null && vendorList.vendor!!.name!=null && !TextUtils.isEmpty(vendorList.vendor!!.name)) {
            holder.prosCategoryListDesignBinding.tvVendorName.text=vendorList.vendor!!.name!!
            // Initials come from splitting the trimmed name on single spaces. "jane doe" gives
            // "JD" and "Cher" gives "CH". "Al  Smith", with two spaces, yields an empty second
            // part and so falls back to "AL".
            val name = vendorList.vendor!!.name!!.trim().split(" ").toTypedArray()

            var displayStringName = ""
            displayStringName = if (name.size > 1 && !TextUtils.isEmpty(name[1])) {
                name[0].substring(0, 1).toUpperCase() + name[1].substring(0, 1).toUpperCase()
            } else {
                name[0].take(2).toUpperCase()
            }
            holder.prosCategoryListDesignBinding.tvVendorShortName.text=displayStringName
        }
        // The !! requires getStringPreference to return a non-null value here, or the bind throws.
        val primaryColor = getStringPreference("primary_color", "")!!
        holder.prosCategoryListDesignBinding.tvContactAgain.setTextColor(parseColorOrDefault(primaryColor))
        holder.prosCategoryListDesignBinding.tvVendorShortName.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context,R.color.colorPrimaryAlpha))
        (holder.prosCategoryListDesignBinding.tvContactAgain.background as GradientDrawable).setStroke(4, parseColorOrDefault(getStringPreference("primary_color", "")!!))
        // The button and the whole row get separate listeners, with codes 0 and 1, each capturing
        // this row's vendor.
        holder.prosCategoryListDesignBinding.tvContactAgain.setOnClickListener(ContactedProsClickListener(0, this, vendorList))
        holder.prosCategoryListDesignBinding.rootLayout.setOnClickListener(ContactedProsClickListener(1, this, vendorList))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProsCategoryHolder {
        return ProsCategoryHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.contacted_pros_design,
                parent,
                false
            )
        )
    }

    class ProsCategoryHolder(val prosCategoryListDesignBinding: ContactRowBaseBinding) : RecyclerView.ViewHolder(prosCategoryListDesignBinding.root) {
    }
}
