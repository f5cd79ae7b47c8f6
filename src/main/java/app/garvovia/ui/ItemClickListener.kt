package app.garvovia.ui

import android.view.View

/**
 * Reports the tapped row's string together with the adapter's shared title.
 */
class ItemClickListener(private val adapter: TitledCategoryAdapter, private val item: String) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The title is read at click time, not when the listener is made.
        adapter.listener.onTitledCategorySelected(item, adapter.title)
    }
}
