package app.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of lists whose rows (ModelBase headers) expand to show their child items. The children of a
 * header are shown in the first RecyclerView inside the header row, through an ExpandableInfo;
 * tapping a header toggles it (ExpandClickListener). Child rows are made by CreateViewHolder.
 * isExpanded is stored with the model (current_projects keeps it as 0 or 1).
 */
abstract class CategoryAdapter<E : Any, M : CategoryAdapter.ModelBase<E>, HVH : CategoryAdapter.BaseHeaderViewHolder, IVH : CategoryAdapter.BaseItemViewHolder>(
    private val expandableList: ArrayList<M>,
    val orientation: Orientation
) : RecyclerView.Adapter<HVH>() {

    val TAG: String = javaClass.simpleName

    // The header models, as the click and expansion helpers read them
    val mExpandableList: List<ModelBase<*>>
        get() = expandableList

    // While false, rows are not redrawn when the expansion state of all models changes
    var notifyEnabled = true

    // The list this adapter is attached to, or null while detached
    var recyclerView: RecyclerView? = null

    enum class Orientation { VERTICAL, HORIZONTAL }

    abstract class ModelBase<T> {
        var isExpanded: Boolean = false

        abstract val expandingItems: List<T>
    }

    open class BaseHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Holds the child rows; null when the header layout has no RecyclerView
        val childList: RecyclerView? = findList(itemView)

        /**
         * Depth-first search in child order: the row itself counts if it is a RecyclerView,
         * otherwise the first RecyclerView found in its subtree is used.
         */
        private fun findList(view: View): RecyclerView? {
            if (view is RecyclerView) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    findList(view.getChildAt(i))?.let { return it }
                }
            }
            return null
        }
    }

    open class BaseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    abstract fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): HVH

    abstract fun onBindHeaderViewHolder(holder: HVH, model: M)

    abstract fun onBindItemViewHolder(holder: IVH, item: E, model: M)

    // Called when a child row is clicked
    abstract fun changeHeaderIcon(expandableViewHolder: BaseHeaderViewHolder, expandedViewHolder: BaseItemViewHolder, expandedItem: Any, expandableType: ModelBase<*>)

    override fun getItemCount(): Int = expandableList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HVH {
        val holder = onCreateHeaderViewHolder(parent, viewType)
        // Orientation is read only when a holder is created, so changing it later does not affect
        // existing holders.
        holder.childList?.layoutManager = LinearLayoutManager(
            parent.context,
            if (orientation == Orientation.VERTICAL) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
            false
        )
        // The listener is set once per holder, not per bind, so rebinding a recycled holder keeps
        // it.
        holder.itemView.setOnClickListener(ExpandClickListener(this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: HVH, position: Int) {
        val model = expandableList[position]
        onBindHeaderViewHolder(holder, model)
        // A fresh ExpandableInfo on every bind ties the child list to this position's model, since
        // holders are recycled across models.
        holder.childList?.adapter = ExpandableInfo(this, holder, model)
        // Visibility is set on every bind so a recycled row never keeps the previous model's
        // expansion state.
        holder.childList?.visibility = if (model.isExpanded) View.VISIBLE else View.GONE
    }

    @Suppress("UNCHECKED_CAST")
    fun bindItem(holder: BaseItemViewHolder, item: Any, model: ModelBase<*>) {
        // These casts are unchecked: a mismatched type throws ClassCastException inside the
        // subclass's onBindItemViewHolder, not here.
        onBindItemViewHolder(holder as IVH, item as E, model as M)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }
}
