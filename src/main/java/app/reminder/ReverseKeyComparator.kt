package app.reminder

import com.zalvarix.api.CollectionUtils

// Compares keys in descending order
class ReverseKeyComparator<T> : Comparator<T> {
    /**
     * Swapping the arguments gives descending order of the String keys.
     */
    override fun compare(o1: T, o2: T): Int {
        return CollectionUtils.compareValues(o2 as String?, o1 as String?)
    }
}
