/*
 * Orders items by their name property, for use in sorting lists of categories.
 */
package app.pros.ui

import com.melnerex.zalvarix.model.home.CategoryList

/**
 * Comparator for comparing category names.
 */
class CategoryNameComparator<T> : Comparator<T> {
    /**
     * Each argument is cast to CategoryList, so any other element type throws ClassCastException.
     * compareValues places null names before non-null names.
     */
    override fun compare(category0: T, category1: T): Int {
        return compareValues((category0 as CategoryList).name, (category1 as CategoryList).name)
    }
}
