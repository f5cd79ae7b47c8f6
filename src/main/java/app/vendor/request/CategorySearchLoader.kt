/*
 * Searches local categories by name for the given query, stores the matches as the activity's
 * search results and a new CategoryAdapter, then sets that adapter on the category RecyclerView on
 * the UI thread.
 */
package app.vendor.request

import androidx.recyclerview.widget.RecyclerView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.presentation.category_detail.SelectCategoryLocalActivity

class CategorySearchLoader(
    private val activity: SelectCategoryLocalActivity,
    private val query: String
) : Runnable {

    override fun run() {
        activity.searchResults = ArrayList<CategoryList>()
        // The % signs are SQL LIKE wildcards, so the query may appear anywhere in a name, e.g.
        // "pl" becomes "%pl%".
        val searchQuery = "%" + query + "%"
        val list = AppApplication.getAppDatabase().getCategoryDao().searchCategoriesByName(searchQuery)
        activity.searchResults = list as ArrayList<CategoryList>

        activity.categoryAdapter =
            CategoryAdapter(activity, activity.searchResults, activity)
        activity.runOnUiThread(Runnable {
            activity.findViewById<RecyclerView>(R.id.rvSearchCategory).adapter =
                activity.categoryAdapter
        })
    }
}
