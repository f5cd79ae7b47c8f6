/*
 * Resolves a tap to its category through the holder's current adapter position and forwards it to
 * the adapter's listener.
 */
package app.vendor.request

import android.view.View

class CategoryClickListener(
    private val adapter: CategoryAdapter,
    private val holder: CategoryAdapter.CategoryViewHolder
) :  View.OnClickListener {

    override fun onClick(view: View) {
        val category = adapter.list[holder.adapterPosition]
        adapter.listener.onCategoryClick(category)
    }
}
