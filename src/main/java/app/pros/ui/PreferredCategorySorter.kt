/*
 * Orders CategoryList items by name, with null names first; any other element type throws
 * ClassCastException.
 */
package app.pros.ui

import com.melnerex.zalvarix.model.home.CategoryList

class PreferredCategorySorter<T> : Comparator<T> {
    override fun compare(
        t: T,
        t1: T
    ): Int {
        return compareValues(
            (t as CategoryList).name,
            (t1 as CategoryList).name
        )
    }
}
