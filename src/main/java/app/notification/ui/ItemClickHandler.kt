/*
 * Forwards a row click to the adapter's item callback, casting the bound item to ResultsItem,
 * which throws for any other type.
 */
package app.notification.ui

import android.view.View
import com.melnerex.zalvarix.model.notification.ResultsItem

class ItemClickHandler(private val adapter: SectionedNotificationAdapter, private val item: Any?) :
        View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.onItemClick.onItemClick(item as ResultsItem)
    }
}
