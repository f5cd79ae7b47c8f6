/*
 * Handles a tap on a category row. It records the row as selected, reports its model to the
 * adapter's callback, then redraws all rows so the highlight moves.
 */
package app.documents

import android.view.View
import com.melnerex.zalvarix.model.document.DocumentCategoryModel

class CategoryClickListener(
        private val adapter: DocumentCategoryAdapter,
        private val position: Int,
        private val model: DocumentCategoryModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.selectedPosition = position
        adapter.onItemClick.onCategorySelected(model)
        adapter.notifyDataSetChanged()
    }
}
