/*
 * Forwards a row click to the adapter's onItemClick listener, passing the item fixed when this
 * listener was built.
 */
package app.notification.ui

import android.view.View
import com.melnerex.zalvarix.model.notification.ResultsItem

internal class ItemClickListener(
  private val adapter: NotificationAdapter,
  private val item: ResultsItem
) : View.OnClickListener {
  override fun onClick(it: View) {
    adapter.onItemClick.onItemClick(item)
  }
}
