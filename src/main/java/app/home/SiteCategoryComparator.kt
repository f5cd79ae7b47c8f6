/*
 * Orders CategoryList items by name, with null names first through compareValues.
 */
package app.home

import com.melnerex.zalvarix.model.home.CategoryList
import java.util.Comparator

class SiteCategoryComparator<T> : Comparator<T> {
    override fun compare(s1: T, s2: T): Int {
        return compareValues((s1 as CategoryList).name, (s2 as CategoryList).name)
    }
}
