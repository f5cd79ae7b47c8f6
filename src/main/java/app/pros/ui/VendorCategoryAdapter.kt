/*
 * Shows vendor categories as rows in a RecyclerView and styles the selected row. The selected row
 * is bold and tinted with the stored primary color; the other rows are regular and grey. A tap
 * goes through CategoryClickListener, which sets selectedPosition, calls onItemClick, and redraws
 * all rows. On the first bind of row 0, that row is also styled as selected, without changing
 * selectedPosition.
 */
package app.pros.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseLabelBinding
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.vendor_category.GetVendorCategoryResponse

class VendorCategoryAdapter(
    val context: Context,
    var list: ArrayList<GetVendorCategoryResponse>,
    val onItemClick: OnCategoryClickListener
) : RecyclerView.Adapter<VendorCategoryAdapter.VendorCategoryViewHolder>() {
    /**
     * -1 means no row is selected, so no row matches in onBindViewHolder until a tap sets a real
     * position.
     */
    var selectedPosition = -1
    /**
     * Cleared after row 0 is first styled, so that override applies only once per adapter.
     */
    var firstBind = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorCategoryViewHolder {
        val binding = DataBindingUtil.inflate<BaseLabelBinding>(
            LayoutInflater.from(parent.context),
            R.layout.vendor_category_row,
            parent,
            false
        )
        return VendorCategoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Styling is fully reapplied on every bind in both branches. This matters because views are
     * recycled: a row left bold would otherwise keep that look when reused.
     */
    override fun onBindViewHolder(holder: VendorCategoryViewHolder, position: Int) {
        val category = list[position]
        // Both typefaces are loaded from resources on every bind.
        val regularFont: Typeface = context.resources.getFont(R.font.robotoregular)
        val boldFont: Typeface = context.resources.getFont(R.font.robotobold)
        if (selectedPosition == position) {
            holder.vendorCategoryRowBinding.titleText.typeface = boldFont
            // an unparsable stored color falls back to dark grey
            val textColorString = AppApplication.sharedPref.getString("primary_color", "")!!
            val textColor = try {
                Color.parseColor(textColorString)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(context, R.color.color_dark_grey)
            }
            holder.vendorCategoryRowBinding.titleText.setTextColor(ColorStateList.valueOf(textColor))
            // The same preference is read and parsed again for the divider. So a bad value also
            // sets the divider to dark grey.
            val tintColorString = AppApplication.sharedPref.getString("primary_color", "")!!
            val tintColor = try {
                Color.parseColor(tintColorString)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(context, R.color.color_dark_grey)
            }
            holder.vendorCategoryRowBinding.divider.backgroundTintList = ColorStateList.valueOf(tintColor)}
        else {
            holder.vendorCategoryRowBinding.titleText.typeface = regularFont
            holder.vendorCategoryRowBinding.titleText.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_textgrey)))
            holder.vendorCategoryRowBinding.divider.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_textgrey))
        }
        // The listener captures this bind's position and category. A new listener replaces the old
        // one each time the holder is reused.
        holder.vendorCategoryRowBinding.root.setOnClickListener(CategoryClickListener(this, position, category))
        // Example trace: at first, selectedPosition is -1, so row 0 is given regular grey styling
        // above, and this block then changes it to bold with the primary color. Because
        // selectedPosition stays -1, a later rebind of row 0 is grey again unless that row has
        // been tapped.
        if (firstBind && position == 0) {
            firstBind = false
            holder.vendorCategoryRowBinding.titleText.typeface = boldFont
            val textColorString = AppApplication.sharedPref.getString("primary_color", "")!!
            val textColor = try {
                Color.parseColor(textColorString)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(context, R.color.color_dark_grey)
            }
            holder.vendorCategoryRowBinding.titleText.setTextColor(ColorStateList.valueOf(textColor))
            val tintColorString = AppApplication.sharedPref.getString("primary_color", "")!!
            val tintColor = try {
                Color.parseColor(tintColorString)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(context, R.color.color_dark_grey)
            }
            holder.vendorCategoryRowBinding.divider.backgroundTintList = ColorStateList.valueOf(tintColor)
        }
        // executePendingBindings applies the binding changes at once rather than on the next
        // frame.
        holder.vendorCategoryRowBinding.titleText.text = category.name
        holder.vendorCategoryRowBinding.executePendingBindings()
    }

    /**
     * Implemented by the screen that hosts the list. It receives the tapped category after
     * selectedPosition has been updated.
     */
    interface OnCategoryClickListener {
        fun onCategoryClick(response: GetVendorCategoryResponse)
    }

    class VendorCategoryViewHolder(val vendorCategoryRowBinding: BaseLabelBinding) :
        RecyclerView.ViewHolder(vendorCategoryRowBinding.root)
}
