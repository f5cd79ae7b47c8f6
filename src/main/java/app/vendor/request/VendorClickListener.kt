/*
 * Handles taps on a vendor card's action button. In select mode (clientType "1") it toggles
 * selection: it notifies selectionCallback, records isSelected on the adapter's list item, and
 * restyles the button. Selecting fills the button with the primary color and white text.
 * Deselecting restores the card border and gives the button a faint primary-tinted background with
 * black text. In any other mode it opens EditVendorActivity for the tapped vendor.
 */
package app.vendor.request

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.base.AppUtils
import com.zalvarix.api.CollectionUtils
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.VendorList
import com.melnerex.zalvarix.presentation.add_vendor.EditVendorActivity

class VendorClickListener(
    val adapter: VendorAdapter,
    val holder: VendorAdapter.ViewHolder,
    val position: Int,
    val vendor: VendorList
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (adapter.clientType == "1") {
            // The direction of the toggle comes from the button's current text, not from
            // vendor.isSelected. The select label means this tap selects; any other text means it
            // deselects.
            val isSelect = holder.binding.selectedCheck.text == adapter.context.resources.getString(
                R.string.txt_select_vendor
            )
            if (isSelect) {
                // The callback and the list are both indexed by the position captured at bind
                // time.
                adapter.selectionCallback.setVendorSelectedById(
                    true,
                    adapter.vendors[position].id
                )
                adapter.vendors[position].isSelected = true
                // The rounded drawable is tinted below rather than replaced, so the filled button
                // keeps its rounded shape.
                holder.binding.selectedCheck.background =
                    AppCompatResources.getDrawable(adapter.context, R.drawable.default_rounded)
                val color = AppApplication.sharedPref.getString(
                    "primary_color",
                    ""
                )!!
                // If parsing fails, this falls back to the resolved dark grey color.
                var colorValue = ContextCompat.getColor(adapter.context, R.color.color_dark_grey)
                // Color.parseColor throws IllegalArgumentException for an empty or malformed
                // string such as "" or "#12", which leaves the dark grey in place.
                try {
                    colorValue = Color.parseColor(color)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                holder.binding.selectedCheck.backgroundTintList = ColorStateList
                    .valueOf(colorValue)
                holder.binding.selectedCheck.text =
                    adapter.context.resources.getText(R.string.txt_selected)
                holder.binding.selectedCheck.setTextColor(
                    adapter.context.resources.getColor(
                        R.color.color_white
                    )
                )
            } else {
                adapter.selectionCallback.setVendorSelectedById(
                    false,
                    adapter.vendors[position].id
                )
                adapter.vendors[position].isSelected = false
                // Resets the card border to a fresh drawable stroked 4 pixels wide in the primary
                // color, the same styling VendorAdapter applies on bind.
                holder.binding.containerLayout.background =
                    adapter.context.getDrawable(R.drawable.orange_border_rounded)
                val drawable =
                    holder.binding.containerLayout.background as GradientDrawable
                var color = AppApplication.sharedPref.getString(
                    "primary_color",
                    ""
                )!!
                var colorValue = ContextCompat.getColor(adapter.context, R.color.color_dark_grey)
                try {
                    colorValue = Color.parseColor(color)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                drawable.setStroke(
                    4,
                    colorValue
                )
                color = AppApplication.sharedPref.getString(
                    "primary_color",
                    ""
                )!!
                var colorValueOffWhite: Int? = null
                try {
                    // With an empty preference the base is the resolved primary color.
                    var clDefault = ContextCompat.getColor(adapter.context, R.color.colorPrimary)
                    // A non-empty but malformed preference makes parseColor throw, and the
                    // exception is caught below.
                    if (!TextUtils.isEmpty(color)) {
                        clDefault = Color.parseColor(color)
                    }
                    // The base color and an alpha of 10 go through CollectionUtils.colorWithAlpha,
                    // and its string result is parsed back into a color for the faint background.
                    colorValueOffWhite =
                        Color.parseColor(CollectionUtils.colorWithAlpha(clDefault, 10))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // setBackgroundColor replaces the rounded drawable set by the select branch with a
                // plain color.
                holder.binding.selectedCheck.setBackgroundColor(colorValueOffWhite!!)
                holder.binding.selectedCheck.text =
                    adapter.context.resources.getText(R.string.txt_select_vendor)
                holder.binding.selectedCheck.setTextColor(
                    adapter.context.resources.getColor(
                        R.color.color_black
                    )
                )
            }
        } else {
            // Outside select mode, a tap re-applies the same login rule and edit label as
            // VendorAdapter's bind before opening the edit screen.
            if (AppUtils.isLoggedIn) {
                holder.binding.selectedCheck.visibility = View.VISIBLE
            } else {
                holder.binding.selectedCheck.visibility = View.GONE
            }
            holder.binding.selectedCheck.text =
                adapter.context.resources.getString(R.string.txt_edit_vendor)
            val intent = Intent(adapter.context, EditVendorActivity::class.java)
            // The result returns to the adapter's activity through onActivityResult with request
            // code 1005. The vendor travels as an extra, so VendorList must be Parcelable or
            // Serializable for this putExtra overload to compile.
            intent.putExtra("id", vendor.id)
            intent.putExtra("vendorList", vendor)
            adapter.activity.startActivityForResult(
                intent,
                1005
            )
        }
    }
}
