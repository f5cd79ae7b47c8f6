/*
 * Handles a tap on one category row. It records the row's position as the adapter's selection and
 * passes the category to the adapter's click callback. It then redraws every row so the styling
 * follows the new selection.
 */
package app.pros.ui

import android.view.View
import com.melnerex.zalvarix.model.vendor_category.GetVendorCategoryResponse

class CategoryClickListener(private val adapter: VendorCategoryAdapter, private val position: Int, private val category: GetVendorCategoryResponse) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The position is fixed when the listener is built during binding. It is stored before the
        // redraw so that onBindViewHolder compares rows against the new selection.
        adapter.selectedPosition = position
        adapter.onItemClick.onCategoryClick(category)
        // A full refresh is needed because two rows change: the old selection returns to regular
        // grey and the new one becomes bold.
        adapter.notifyDataSetChanged()
    }
}
