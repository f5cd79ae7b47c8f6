/*
 * Orders values by their CategoryList name using CollectionUtils.compareValues. Each argument is
 * cast, so a T other than CategoryList throws ClassCastException.
 */
package app.home

import com.zalvarix.api.CollectionUtils
import com.melnerex.zalvarix.model.home.CategoryList

class CategoryNameComparator<T> : Comparator<T> {
    override fun compare(categoryList: T, anotherCategoryList: T): Int {

        return CollectionUtils.compareValues((categoryList as CategoryList).name, (anotherCategoryList as CategoryList).name)
    }

}
