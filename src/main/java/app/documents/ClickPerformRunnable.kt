/*
 * Simulates a tap on a category row so that its click listener runs.
 */
package app.documents

class ClickPerformRunnable(
        private val holder: DocumentCategoryAdapter.CategoryViewHolder
) : Runnable {
    override fun run() {
        holder.vendorCategoryRowBinding.root.performClick()
    }
}
