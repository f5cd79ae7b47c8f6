/*
 * Forwards a tapped category row to the adapter's listener, looking up the category at the
 * holder's current adapter position.
 */
package app.pros.ui

import android.view.View

class CategoryItemClickListener(
    private val adapter: ProsAdapter,
    private val holder: ProsAdapter.CategoryViewHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.listener.onCategorySelected(adapter.categories[holder.adapterPosition])
    }

}
