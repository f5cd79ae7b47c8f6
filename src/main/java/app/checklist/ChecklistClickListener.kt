/*
 * Click listener holding one checklist item. On click it ignores the view and passes the item to
 * the adapter's itemClickListener.
 */
package app.checklist

import android.view.View
import com.melnerex.zalvarix.model.home.move_list.GetCheckListResponse

class ChecklistClickListener(private val adapter: ChecklistAdapter, private val item: GetCheckListResponse) : View.OnClickListener{

    override fun onClick(p0: View?) {
            adapter.itemClickListener.onItemClick(this.item)
    }

}
