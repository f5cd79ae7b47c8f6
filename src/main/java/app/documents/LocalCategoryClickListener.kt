/*
 * Reports the category at the holder's current adapter position, so rows shifted since binding
 * still report the right model.
 */
package app.documents

import android.view.View

class LocalCategoryClickListener(
    private val adapter: LocalCategoryAdapter,
    private val holder: LocalCategoryAdapter.LocalCategoryViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener.onCategorySelected(adapter.list[holder.adapterPosition])

    }
}
