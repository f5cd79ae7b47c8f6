/*
 * Renders document categories as selectable rows, with one row highlighted. Each bind styles a row
 * as selected when its position equals selectedPosition. CategoryClickListener sets that value,
 * calls onItemClick and then redraws all rows. When selectedCategory is empty, the first bind of
 * row 0 also bolds that row and clicks it 1.5 seconds later, so the first category is selected and
 * reported as if tapped.
 */
package app.documents

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseLabelBinding
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.document.DocumentCategoryModel

class DocumentCategoryAdapter(
    val list: ArrayList<DocumentCategoryModel>,
    var selectedCategory: String,
    val context: Context,
    val onItemClick: OnCategoryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position drawn as selected. The initial -1 matches no row, so every row binds with the grey
     * style until a click.
     */
    var selectedPosition: Int = -1
    /**
     * Cleared when row 0 is first bound, so the delayed auto-click is scheduled at most once per
     * adapter.
     */
    var firstLoad = true
    interface OnCategoryClickListener {
        fun onCategorySelected(category: DocumentCategoryModel)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: BaseLabelBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.vendor_category_row, parent, false
        )
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryViewHolder: CategoryViewHolder = holder as CategoryViewHolder
        val model: DocumentCategoryModel = list[position]

        if (!TextUtils.isEmpty(model.name)) {
            categoryViewHolder.vendorCategoryRowBinding.titleText.setText(model.name)
        }
        val fontfamily =
            context.getResources().getFont(R.font.robotoregular)
        val fontfamilyBold =
            context.getResources().getFont(R.font.robotobold)
        if (selectedPosition == position) {
            categoryViewHolder.vendorCategoryRowBinding.titleText.setTypeface(fontfamilyBold)
            categoryViewHolder.vendorCategoryRowBinding.titleText.setTextColor(
                ColorStateList.valueOf(
                    primaryColor()
                )
            )
            // The divider tint also marks selection. The automatic first-row highlight below
            // leaves the divider grey until the delayed click rebinds the row.
            categoryViewHolder.vendorCategoryRowBinding.divider.setBackgroundTintList(
                ColorStateList.valueOf(
                    primaryColor()
                )
            )

        } else {
            categoryViewHolder.vendorCategoryRowBinding.titleText.setTypeface(fontfamily)
            categoryViewHolder.vendorCategoryRowBinding.titleText.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.color_textgrey)
                )
            )
            categoryViewHolder.vendorCategoryRowBinding.divider.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.color_underline_grey)
                )
            )
        }
        // Each bind attaches a new listener that captures this position and model. Every click
        // calls notifyDataSetChanged, so all rows rebind with fresh positions.
        categoryViewHolder.vendorCategoryRowBinding.root.setOnClickListener(
            CategoryClickListener(this, position, model)
        )
        // With no category preselected, highlight the first row once and click it after a delay
        if (TextUtils.isEmpty(selectedCategory) && firstLoad) {
            if (position == 0) {
                firstLoad = false
                categoryViewHolder.vendorCategoryRowBinding.titleText.setTypeface(fontfamilyBold)
                categoryViewHolder.vendorCategoryRowBinding.titleText.setTextColor(
                    ColorStateList.valueOf(
                        primaryColor()
                    )
                )
                // After 1500 ms the row's click runs CategoryClickListener, which makes row 0
                // selected. Handler() uses the looper of the binding thread, which is the main
                // thread here.
                Handler().postDelayed(
                    ClickPerformRunnable(holder = categoryViewHolder),
                    1500
                )
            }

        }
    }

    // Primary color from preferences; dark grey when it can't be parsed
    private fun primaryColor(): Int {
        // Read from preferences on each call rather than cached; for example, "#FF0000" yields
        // opaque red.
        val strColor = AppApplication.sharedPref.getString("primary_color", "")!!
        return try {
            Color.parseColor(strColor)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(context, R.color.color_dark_grey)
        }
    }

    /**
     * Keeps the row binding so that binds and ClickPerformRunnable can reach its title, divider
     * and root views.
     */
    class CategoryViewHolder(val vendorCategoryRowBinding: BaseLabelBinding) :
        RecyclerView.ViewHolder(vendorCategoryRowBinding.root) {

    }
}
