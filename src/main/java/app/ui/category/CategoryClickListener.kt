/*
 * Turns a category row click into a call on the adapter's listener, adding tomorrow's date in
 * brackets when the row is exactly "Tomorrow".
 */
package app.ui.category

import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar

class CategoryClickListener(private val adapter: DocumentCategoryAdapter,private val holder: DocumentCategoryAdapter.CategoryViewHolder) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A "Tomorrow" item is reported together with tomorrow's date
        if (adapter.items[holder.adapterPosition].equals("Tomorrow")){
            adapter.listener.onCategorySelected("${adapter.items[holder.adapterPosition]} (${SimpleDateFormat("dd MMM yyyy").format(Calendar.getInstance().apply {
                add(java.util.Calendar.DAY_OF_YEAR, 1)
            }.time)})")
        }else{
            adapter.listener.onCategorySelected(adapter.items[holder.adapterPosition])
        }
    }
}
