package app.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The child rows of one header: adapts the header model's expandingItems into the RecyclerView of
 * the header row. Rows are made by CreateViewHolder and bound by the owning adapter.
 */
class ExpandableInfo(
    val adapter: CategoryAdapter<*, *, *, *>,
    val expandableViewHolder: CategoryAdapter.BaseHeaderViewHolder,
    val expandableType: CategoryAdapter.ModelBase<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read from the model on each call, so a replaced expandingItems list is picked up at the next
     * count.
     */
    val items: List<Any?>
        get() = expandableType.expandingItems

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CreateViewHolder(adapter).invoke(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null entry in expandingItems throws NullPointerException here.
        adapter.bindItem(holder as CategoryAdapter.BaseItemViewHolder, items[position]!!, expandableType)
        // A new listener on each bind replaces the one from the holder's previous use.
        holder.itemView.setOnClickListener(ExpandableClickListener(this, holder))
    }
}
