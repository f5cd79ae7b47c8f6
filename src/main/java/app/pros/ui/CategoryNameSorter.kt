package app.pros.ui

import com.melnerex.zalvarix.model.home.CategoryList

/**
 * Name ordering for CategoryList, the same as PopularCategoryComparator.
 */
class CategoryNameSorter<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as CategoryList).name,
            (o2 as CategoryList).name
        )
    }
}
