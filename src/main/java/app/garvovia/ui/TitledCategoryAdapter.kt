/*
 * Shows a list of strings in a RecyclerView, binding each row through AbstractSavedVendorBinding
 * with the document category layout. The adapter keeps one title for all rows, and each row gets
 * its own click handler built from the adapter and that row's string.
 */
package app.garvovia.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractSavedVendorBinding
import com.zalvarix.realtyonegroup.R

class TitledCategoryAdapter(
    context: Context,
    var items: ArrayList<String>,
    val title: String,
    var listener: OnTitledCategoryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the adapter's title together with the chosen row string.
     */
    interface OnTitledCategoryClickListener {
        fun onTitledCategorySelected(title: String, category: String)
    }

    class TitledCategoryViewHolder(val binding: AbstractSavedVendorBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TitledCategoryViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.document_category_local_design,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    /**
     * Row text comes straight from items, so replacing or editing items shows only after the
     * adapter is notified.
     */
    override fun onBindViewHolder(holderLocal: RecyclerView.ViewHolder, position: Int) {
        val holder = holderLocal
        holder as TitledCategoryViewHolder
        val item = items[position]
        holder.binding.vendorTypeText.text = item
        // The click handler goes on mainLayout rather than the row root.
        holder.binding.mainLayout.setOnClickListener(ItemClickListener(this, item))
    }
}
