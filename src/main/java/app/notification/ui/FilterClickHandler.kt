/*
 * Forwards any click to the adapter's filter callback, always passing true.
 */
package app.notification.ui

import android.view.View

class FilterClickHandler(private val adapter: SectionedNotificationAdapter) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.onFilterClick.onFilterClick(true)
    }
}
