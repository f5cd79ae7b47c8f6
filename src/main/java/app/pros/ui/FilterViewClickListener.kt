/*
 * Forwards a tap on the adapter's filter label to its FilterCallback with true.
 */
package app.pros.ui

import android.view.View

class FilterViewClickListener(private val adapter: ContactedProsAdapter) : View.OnClickListener {
    override fun onClick(p0: View?) {
        adapter.onFilterClick.onFilterSelected(true)
    }
}
