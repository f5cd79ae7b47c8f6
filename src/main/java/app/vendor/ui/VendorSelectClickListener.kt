/*
 * Toggles a vendor row's add button on tap. The button's tag holds the current SelectionState,
 * which is flipped, reported to the adapter's OnVendorSelectionListener with the new state, and
 * mirrored in the button drawable. The adapter's selectedVendors list is not changed, so the next
 * bind resets the tag from that list.
 */
package app.vendor.ui

import android.util.Log
import android.view.View
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.VendorList

class VendorSelectClickListener(
    val adapter: VendorListAdapter,
    val holder: VendorListAdapter.VendorViewHolder,
    val vendorList: VendorList
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // This value is used only in the UNSELECTED branch, where the new state is SELECTED.
        val selectionState = VendorListAdapter.SelectionState.SELECTED
        Log.e(
            "Relocator",
            "VendorListRecyclerAdapter::" + holder.vendorListRowLayoutBinding.tvAdd.tag
        )
        // The tag is compared with ==, so a tag holding anything other than the two states leaves
        // the row unchanged and reports nothing.
        if (holder.vendorListRowLayoutBinding.tvAdd.tag == VendorListAdapter.SelectionState.UNSELECTED) {
            adapter.onItemRemoveAddListener.onSelectionChanged(selectionState, vendorList)
            holder.vendorListRowLayoutBinding.tvAdd.tag = VendorListAdapter.SelectionState.SELECTED
            holder.vendorListRowLayoutBinding.tvAdd.background =
                adapter.context.getDrawable(R.drawable.ic_selected_plus_new)
        } else {
            if (holder.vendorListRowLayoutBinding.tvAdd.tag == VendorListAdapter.SelectionState.SELECTED) {
                adapter.onItemRemoveAddListener.onSelectionChanged(VendorListAdapter.SelectionState.UNSELECTED, vendorList)
                holder.vendorListRowLayoutBinding.tvAdd.tag = VendorListAdapter.SelectionState.UNSELECTED
                holder.vendorListRowLayoutBinding.tvAdd.background =
                    adapter.context.getDrawable(R.drawable.ic_plus_new)
            }
        }
    }
}
