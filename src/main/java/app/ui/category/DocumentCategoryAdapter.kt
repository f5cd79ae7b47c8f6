/*
 * Lists category strings in a RecyclerView and routes row clicks through CategoryClickListener to
 * the adapter's OnCategoryClickListener. The date shown beside "Tomorrow" items is for display
 * only. What the listener receives is worked out again from the raw item at click time.
 */
package app.ui.category

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractSavedVendorBinding
import com.zalvarix.realtyonegroup.R
import java.text.SimpleDateFormat
import java.util.Calendar

class DocumentCategoryAdapter(
    context: Context,
    var items: ArrayList<String>,
    var listener: OnCategoryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnCategoryClickListener {
        fun onCategorySelected(category: String)
    }

    class CategoryViewHolder(val binding: AbstractSavedVendorBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.document_category_local_design,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holderLocal: RecyclerView.ViewHolder, position: Int) {
        val holder = holderLocal
        holder as CategoryViewHolder
        val item = items[position]
        val categoryClickListener = CategoryClickListener(this, holder)
        // Items mentioning "Tomorrow" also show tomorrow's date
        if (item.contains("Tomorrow")) {
            // Calendar.getInstance starts from the current time in the default time zone. Adding
            // one DAY_OF_YEAR rolls over month and year ends. The pattern prints a two-digit day,
            // a short month name and a four-digit year.
            holder.binding.vendorTypeText.text = "${item} (${SimpleDateFormat("dd MMM yyyy").format(Calendar.getInstance().apply {
                add(java.util.Calendar.DAY_OF_YEAR, 1)
            }.time)})"
        } else {
            holder.binding.vendorTypeText.text = item
        }
        // The click listener keeps the holder rather than this position, so the item is looked up
        // from the holder's position at the moment of the click.
        holder.binding.root.setOnClickListener(categoryClickListener)
    }
}
