/*
 * Click handler for one home-security row; it passes the row's item to the adapter's listener and
 * throws if the item is null.
 */
package app.garvovia.ui

import android.view.View
import com.melnerex.zalvarix.model.saving_flow.GetHomeSecurityResponse

class HomeSecurityClickListener constructor(
    val adapter: HomeSecurityAdapter,
    val item: GetHomeSecurityResponse?
) : View.OnClickListener {
    override fun onClick(it: View) {
        adapter.listener.onItemClick(item!!)
    }
}
