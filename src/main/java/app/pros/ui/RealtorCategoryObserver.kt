/*
 * When the category list changes, keeps only the app-preferred categories, sorts them by name and
 * shows them in a horizontal CategoryAdapter list on the fragment.
 */
package app.pros.ui

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.CategoryAdapter
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.presentation.my_pros.MyProsRealtorFragment

class RealtorCategoryObserver(private val fragment: MyProsRealtorFragment) : Observer<List<CategoryList>> {
    override fun onChanged(categoryViewModel: List<CategoryList>?) {
        // A null list throws at the !!, and the map step copies each element unchanged.
        fragment.preferredCategories = (categoryViewModel!!.map {
            it
        }.filter { it.is_app_preferred })


        // Sorting is by name through RealtorCategoryComparator, and the sorted copy replaces the
        // filtered list.
        val list = fragment.preferredCategories.sortedWith(RealtorCategoryComparator())
        fragment.preferredCategories = list

        // If the fragment has no context, the adapter becomes null and the list is shown without
        // one.
        fragment.categoryAdapter = fragment.context?.let { CategoryAdapter(it, fragment.preferredCategories, fragment,false) }
        fragment.rvCategoryList.layoutManager = LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false)
        fragment.rvCategoryList.adapter = fragment.categoryAdapter
    }
}
