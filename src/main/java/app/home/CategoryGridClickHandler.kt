/*
 * Click listener for one grid cell that passes its bound category to the adapter's onItemClick
 * callback.
 */
package app.home

import android.view.View
import com.melnerex.zalvarix.model.home.CategoryList

class CategoryGridClickHandler(
    val adapter: CategoryGridAdapter,
    val category: CategoryList
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.onItemClick.onItemClick(category)
    }
}
