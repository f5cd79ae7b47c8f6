/*
 * Shows category names in a RecyclerView and reports a tapped category to a listener. Each row is
 * inflated through data binding. Each bind attaches a new CategoryClickListener that reads back
 * through the adapter's public list and listener, so the list must match what is displayed.
 */
package app.vendor.request

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractSavedVendorBinding
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.CategoryList

class CategoryAdapter(
    context: Context,
    val list: ArrayList<CategoryList>,
    val listener: OnCategoryClickListener
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Keeps the binding so onBindViewHolder can reach vendorTypeText directly.
     */
    class CategoryViewHolder(val vendorTypeRecycleDesignBinding: AbstractSavedVendorBinding): RecyclerView.ViewHolder(vendorTypeRecycleDesignBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = DataBindingUtil.inflate<AbstractSavedVendorBinding>(
            LayoutInflater.from(parent.context), R.layout.document_category_local_design, parent, false)
        return CategoryViewHolder(binding)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = list[position]
        holder.vendorTypeRecycleDesignBinding.vendorTypeText.text = category?.name
        // The listener gets the holder rather than this position, so the tapped item is looked up
        // at click time.
        holder.vendorTypeRecycleDesignBinding.root.setOnClickListener(
            CategoryClickListener(
                this,
                holder
            )
        )
    }

    interface OnCategoryClickListener {
        fun onCategoryClick(category: CategoryList)
    }
}
