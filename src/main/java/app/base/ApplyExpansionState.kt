/*
 * Sets the expansion flag of every listed model to one shared value, then redraws all rows on the
 * main dispatcher unless the adapter's notifications are turned off.
 */
package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApplyExpansionState(private val scope: CoroutineScope,
                          private val adapter: CategoryAdapter<*, *, *, *>,
                          private val expandableItems: MutableList<CategoryAdapter.ModelBase<*>>,
                          private val expanded: Boolean) {

    fun run() {
        for (model in expandableItems) {
            model.isExpanded = expanded
        }

        // the adapter is refreshed on the main thread
        scope.launch(Dispatchers.Main) {
            // When notifications are off, the flags still change but no rows are redrawn.
            if (adapter.notifyEnabled) {
                // Rebinds every row from position 0, so an itemCount of 5 refreshes positions 0 to
                // 4.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
    }
}
