/*
 * Sorts CategoryList items by name with compareValues, which puts null names first.
 */
package app.pros.ui

import com.melnerex.zalvarix.model.home.CategoryList

class PopularCategoryComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(  (o1 as CategoryList).name,  (o2 as CategoryList).name)
    }
}
