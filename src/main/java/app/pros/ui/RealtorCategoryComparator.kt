/*
 * Orders CategoryList items by name, with null names first; any other type fails the cast.
 */
package app.pros.ui

import com.melnerex.zalvarix.model.home.CategoryList

class RealtorCategoryComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as CategoryList).name, (o2 as CategoryList).name) }
