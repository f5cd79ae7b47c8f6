/*
 * Shows suggested folders in a RecyclerView, one row per inner string list, with index 1 holding
 * the title. Each bound row gets that title as its text and an icon chosen by matching the title
 * against fixed names. It also gets a click listener that passes the title to the
 * ItemClickListener supplied at construction.
 */
package app.documents

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BasePopularServiceBinding
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R

/**
 * Every inner list needs at least two elements, because binding reads index 1 and throws
 * IndexOutOfBoundsException otherwise. list is a var; replacing it does not redraw rows unless the
 * adapter is notified.
 */
class SuggestedFoldersAdapter(
    val context: Context,
    var list: ArrayList<ArrayList<String>>,
    val onItemClick: ItemClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<BasePopularServiceBinding>(
            LayoutInflater.from(parent.context),
            R.layout.suggested_folder_layout,
            parent,
            false
        )
        return SuggestedFolderViewHolder(binding)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SuggestedFolderViewHolder.
        val huh: SuggestedFolderViewHolder = holder as SuggestedFolderViewHolder
        val model: ArrayList<String> = list.get(position)
        // An empty title leaves the text view untouched, so a recycled row can keep the previous
        // item's title.
        if (!TextUtils.isEmpty(model[1])) {
            holder.binding.titleText.text = model[1]
        }
        // Matching is exact and case-sensitive, so "receipts" falls through to the final else and
        // gets the other-documents icon. Each branch uses the same drawable as the image,
        // placeholder and error image.
        if (model[1] == "Property Documents") {
            Glide.with(context).load(R.drawable.ic_property_doc).error(R.drawable.ic_property_doc)
                .placeholder(R.drawable.ic_property_doc).into(huh.binding.iconView)

        } else if (model[1] == "Vehicle Documents") {
            Glide.with(context).load(R.drawable.ic_vehicle_doc).error(R.drawable.ic_vehicle_doc)
                .placeholder(R.drawable.ic_vehicle_doc).into(huh.binding.iconView)

        } else if (model[1] == "Receipts") {
            Glide.with(context).load(R.drawable.ic_receipts_doc).error(R.drawable.ic_receipts_doc)
                .placeholder(R.drawable.ic_receipts_doc).into(huh.binding.iconView)

        } else if (model[1] == "Coupons") {
            Glide.with(context).load(R.drawable.ic_coupon_doc).error(R.drawable.ic_coupon_doc)
                .placeholder(R.drawable.ic_coupon_doc).into(huh.binding.iconView)

        } else if (model[1] == "Photos & Videos") {
            Glide.with(context).load(R.drawable.ic_photo_doc).error(R.drawable.ic_photo_doc)
                .placeholder(R.drawable.ic_photo_doc).into(huh.binding.iconView)

        } else if (model[1] == "Others") {
            Glide.with(context).load(R.drawable.ic_other_doc).error(R.drawable.ic_other_doc)
                .placeholder(R.drawable.ic_other_doc).into(huh.binding.iconView)

        } else {
            Glide.with(context).load(R.drawable.ic_other_doc).error(R.drawable.ic_other_doc)
                .placeholder(R.drawable.ic_other_doc).into(huh.binding.iconView)
        }

        // A fresh listener is set on every bind, so a recycled view reports its current item
        // rather than an old one.
        huh.binding.root.setOnClickListener(SuggestedFolderClickListener(this, model))
        val suggestedText = list[position][1]
    }

    internal class SuggestedFolderViewHolder(val binding: BasePopularServiceBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Implemented by the host to receive the tapped folder title.
     */
    interface ItemClickListener {
        fun onItemClick(item: String?)
    }
}
