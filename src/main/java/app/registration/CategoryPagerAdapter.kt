/*
 * Builds the pages of a category pager whose page count equals categoryType. With categoryType 1
 * the only page shows SomeMoreDetailsFragment for the category. Otherwise page 0 is a
 * ServiceTypeFragment that gets the callback, category and tasks through static members set just
 * before it is constructed, and page 1 shows the details.
 */
package app.registration

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.pros.ui.ServiceTypeFragment
import app.pros.ui.SomeMoreDetailsFragment
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.model.home.CategoryTask

class CategoryPagerAdapter(
    fa: FragmentActivity,
    private val switchFragment: CompletionCallback,
    private val categoryType: Int,
    private val category: CategoryList,
    private val categoryTask: ArrayList<CategoryTask>
) : FragmentStateAdapter(fa) {

    /**
     * For example, categoryType 2 gives two pages, service type then details, and 0 gives none.
     */
    override fun getItemCount(): Int {
        return categoryType
    }

    override fun createFragment(position: Int): Fragment {
        if(categoryType == 1){
            when (position) {
                0 -> return SomeMoreDetailsFragment.newInstance(categoryType, category)
                else -> return SomeMoreDetailsFragment()
            }
        }else {
            when (position) {
                0 -> {
                    ServiceTypeFragment.switcherCallback(switchFragment)
                    ServiceTypeFragment.selectedCategory = category
                    ServiceTypeFragment.tasks = categoryTask
                    return ServiceTypeFragment()
                }
                1 -> return SomeMoreDetailsFragment.newInstance(categoryType, category)
                else -> return ServiceTypeFragment()
            }
        }
    }
}
