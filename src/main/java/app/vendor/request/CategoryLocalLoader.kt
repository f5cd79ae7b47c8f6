/*
 * Reads every category from the local database into the activity's search results, wraps them in a
 * new CategoryAdapter, and posts a task to the UI thread that puts that adapter on the category
 * RecyclerView.
 */
package app.vendor.request

import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.presentation.category_detail.SelectCategoryLocalActivity

class CategoryLocalLoader(private val activity: SelectCategoryLocalActivity) : Runnable {

    override fun run() {
        activity.searchResults = ArrayList<CategoryList>()
        val list = AppApplication.getAppDatabase().getCategoryDao().getAllCategories()
        activity.searchResults = list as ArrayList<CategoryList>

        activity.categoryAdapter =
            CategoryAdapter(activity, activity.searchResults, activity)
        // Only the adapter swap runs on the UI thread; the database read and adapter build above
        // run on the thread that runs this Runnable.
        activity.runOnUiThread(Runnable {
            activity.findViewById<RecyclerView>(R.id.rvSearchCategory).adapter =
                activity.categoryAdapter
        })
    }
}
