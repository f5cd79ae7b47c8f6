/*
 * Orders objects by the date of each NewReminderModel, and ReminderLoader combines it with
 * reversed() to list reminders newest first. The constructor stores an index and compare
 * dispatches on it. Every index from 0 to 9 runs the same date comparison through
 * CollectionUtils.compareValues, so the index only decides whether a comparison happens at all.
 */
package app.reminder

import com.zalvarix.api.CollectionUtils

class DateComparator<T> : Comparator<T> {
    /**
     * Fixed at construction; any value outside 0 to 9 makes every compare call throw.
     */
    val index: Int

    constructor(index: Int) {
        this.index = index
    }

    /**
     * Both arguments are cast to NewReminderModel, so sorting a list of any other type fails with
     * ClassCastException on the first comparison, whatever T was declared as.
     */
    override fun compare(o1: T, o2: T): Int {
        when (index) {
            0 -> return CollectionUtils.compareValues(
                (o1 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date,
                (o2 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date
            )
            1 -> return CollectionUtils.compareValues(
                (o1 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date,
                (o2 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date
            )
            2 -> return CollectionUtils.compareValues(
                (o1 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date,
                (o2 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date
            )
            3 -> return CollectionUtils.compareValues(
                (o1 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date,
                (o2 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date
            )
            4 -> return CollectionUtils.compareValues(
                (o1 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date,
                (o2 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date
            )
            5 -> return CollectionUtils.compareValues(
                (o1 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date,
                (o2 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date
            )
            6 -> return CollectionUtils.compareValues(
                (o1 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date,
                (o2 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date
            )
            7 -> return CollectionUtils.compareValues(
                (o1 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date,
                (o2 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date
            )
            8 -> return CollectionUtils.compareValues(
                (o1 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date,
                (o2 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date
            )
            9 -> return CollectionUtils.compareValues(
                (o1 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date,
                (o2 as com.melnerex.zalvarix.model.reminder_new.NewReminderModel).date
            )
        }
        // Reached only for an index outside 0 to 9, for example DateComparator(10); the sort that
        // called compare then stops with this exception.
        throw NullPointerException()
    }
}
