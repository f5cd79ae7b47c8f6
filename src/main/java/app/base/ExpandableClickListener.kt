/*
 * On each click, the handler looks up the clicked row's item by its current position in the shared
 * list and passes it, with both view holders, to the adapter.
 */
package app.base

import android.view.View
import com.melnerex.zalvarix.model.home.MoveVendorsList

/**
 * Click listener for an expanded item; hands the item and its group to the adapter.
 */
internal class ExpandableClickListener(
    private val expandableInfo: ExpandableInfo,
    private val expandedViewHolder: CategoryAdapter.BaseItemViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The adapter position is used directly as the index into items, so the list must line up
        // with the adapter's positions.
        val expandedPosition = expandedViewHolder.adapterPosition
        val expandableObject = expandableInfo.items[expandedPosition]
        // An item of any other type makes this cast throw a ClassCastException.
        val expandableItem = expandableObject as MoveVendorsList
        expandableInfo.adapter.changeHeaderIcon(
            expandableInfo.expandableViewHolder,
            expandedViewHolder,
            expandableItem,
            expandableInfo.expandableType
        )
    }
}
