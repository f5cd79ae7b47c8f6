/*
 * Orders notification results by their date field, handing the actual comparison to
 * CollectionUtils.compareDates; callers sort with its reversed form.
 */
package app.notification.listener

import com.zalvarix.api.CollectionUtils
import com.melnerex.zalvarix.model.notification.ResultsItem

/**
 * The index only picks a case: each value from 0 to 4 casts both arguments to ResultsItem and
 * compares their dates the same way.
 */
class DateComparator<T>(private val index: Int) : Comparator<T> {

    /**
     * Any index outside 0 to 4 throws NullPointerException on the first comparison, not at
     * construction; arguments that are not ResultsItem fail the cast.
     */
    override fun compare(first: T, second: T): Int {
        when (index) {
            0 -> {
                val date1 = (first as ResultsItem).date
                val date2 = (second as ResultsItem).date
                return CollectionUtils.compareDates(date1, date2)
            }
            1 -> {
                val date1 = (first as ResultsItem).date
                val date2 = (second as ResultsItem).date
                return CollectionUtils.compareDates(date1, date2)
            }
            2 -> {
                val date1 = (first as ResultsItem).date
                val date2 = (second as ResultsItem).date
                return CollectionUtils.compareDates(date1, date2)
            }
            3 -> {
                val date1 = (first as ResultsItem).date
                val date2 = (second as ResultsItem).date
                return CollectionUtils.compareDates(date1, date2)
            }
            4 -> {
                val date1 = (first as ResultsItem).date
                val date2 = (second as ResultsItem).date
                return CollectionUtils.compareDates(date1, date2)
            }
            else -> throw NullPointerException()
        }
    }
}
