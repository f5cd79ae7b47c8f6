/*
 * Forwards a row click to the adapter's listener with the category at the holder's
 * adapterPosition, which is read when the click happens.
 */
package app.home

import android.view.View

class CategoryClickHandler(
    private val adapter: CategoryAdapter,
    private val holder: CategoryAdapter.CategoryViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {

        adapter.listener.onCategoryClick(adapter.categories[holder.adapterPosition])
    }
}
