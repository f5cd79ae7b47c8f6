/*
 * Loads reminders from the DAO on a worker thread while a loading image shows, then fills the
 * fragment's grouped list. Today's, upcoming and previous reminders each become a group only when
 * non-empty, labelled with their count, and the labels are put in descending string order. The
 * UI-thread block appends each label followed by its reminders, newest first, to displayItems and
 * hands that list and the consumer's query to the adapter. Nothing here clears the fragment's
 * collections, so each run adds to what earlier runs left.
 */
package app.reminder

import android.view.View
import app.data.dao.ReminderDaoImpl
import com.melnerex.zalvarix.model.reminder_new.NewReminderModel
import com.melnerex.zalvarix.presentation.reminder.ReminderNewFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.SortedMap
import java.util.TreeMap

class ReminderLoader(val fragment: ReminderNewFragment.ResponseListConsumer<*>) : Runnable {
    override fun run() {
        // An empty responseList skips the database reads and goes straight to the empty state in
        // the else branch.
        if (fragment.fragment.responseList.size > 0) {
            // The loading image stays visible until the UI-thread block hides it; if activity is
            // null by then, nothing is posted and it remains.
            fragment.fragment.ivGif.visibility = View.VISIBLE
            fragment.fragment.noReminderLayout.visibility = View.GONE
            fragment.fragment.rvNotification.visibility = View.GONE
            // Database reads run off the main thread, and only the view changes are posted back to
            // it.
            Thread(Runnable {
                val c: Calendar = Calendar.getInstance()
                val date: Date = c.getTime()
                val df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                df.format(date)
                // userSession is cast to ReminderDaoImpl and asserted non-null, so a session of
                // another type throws ClassCastException and a null one throws
                // NullPointerException on this worker thread.
                val todayReminders: ArrayList<NewReminderModel> =
                    ArrayList((fragment.fragment.userSession as ReminderDaoImpl?)!!.getTodaysReminders())
                val upcomingReminders: ArrayList<NewReminderModel> =
                    ArrayList((fragment.fragment.userSession as ReminderDaoImpl?)!!.getUpcomingReminders())
                val previousReminders: ArrayList<NewReminderModel> =
                    ArrayList((fragment.fragment.userSession as ReminderDaoImpl?)!!.getPreviousReminders())

                // allReminders receives today's and upcoming reminders but not previous ones.
                fragment.fragment.allReminders.addAll(todayReminders)
                fragment.fragment.allReminders.addAll(upcomingReminders)

                // Only non-empty groups get an entry, so remindersByDate gains from 0 to 3 keys
                // and the UI block relies on that count.
                if (previousReminders.size > 0) {
                    fragment.fragment.remindersByDate
                        .put("Past (" + previousReminders.size.toString() + ")", previousReminders)
                }
                if (todayReminders.size > 0) {
                    fragment.fragment.remindersByDate
                        .put("Today (" + todayReminders.size.toString() + ")", todayReminders)
                }
                if (upcomingReminders.size > 0) {
                    fragment.fragment.remindersByDate.put(
                        "Upcoming (" + upcomingReminders.size.toString() + ")",
                        upcomingReminders
                    )
                }

                // Section titles in descending order
                val sorted: SortedMap<String, ArrayList<NewReminderModel>> =
                    TreeMap(ReverseKeyComparator<String>())
                // In descending string order the labels come out as Upcoming, Today, Past; with 2
                // past and 3 today reminders, objects is ["Today (3)", "Past (2)"].
                sorted.putAll(fragment.fragment.remindersByDate)

                val objects: Array<String> = sorted.keys.toTypedArray()

                // View changes must happen on the UI thread; activity is null once the fragment is
                // detached, and then this block never runs.
                fragment.fragment.activity?.runOnUiThread(Runnable {
                    var section: ArrayList<NewReminderModel>
                    // No group had reminders, so the empty-state layout replaces both the list and
                    // the loading image.
                    if (objects.isEmpty()) {
                        fragment.fragment.rvNotification.visibility = View.GONE
                        fragment.fragment.noReminderLayout.visibility = View.VISIBLE
                        fragment.fragment.rlTitle.visibility = View.GONE
                        fragment.fragment.ivGif.visibility = View.GONE
                        return@Runnable
                    }
                    // The first label is whichever group sorts highest, so in displayItems each
                    // label string is followed by that group's reminders.
                    val lblNext: String = objects.get(0)
                    fragment.fragment.displayItems.add(lblNext)
                    section = sorted.get(lblNext)!!
                    if (section.size > 0) {
                        // Each copy is sorted by date with the comparator reversed, so the latest
                        // date comes first in filteredReminders, mostRecentReminders and
                        // displayItems alike.
                        fragment.fragment.filteredReminders
                            .addAll(section.sortedWith(DateComparator<NewReminderModel>(1).reversed()))

                        if (lblNext.contentEquals("Today")) {
                            fragment.fragment.scheduledReminders
                                .addAll(section.sortedWith(DateComparator<NewReminderModel>(2).reversed()))
                        }


                        fragment.fragment.mostRecentReminders
                            .addAll(section.sortedWith(DateComparator<NewReminderModel>(3).reversed()))
                        fragment.fragment.displayItems
                            .addAll(section.sortedWith(DateComparator<NewReminderModel>(4).reversed()))
                    }

                    // The second label is read only when that many keys exist; in the example
                    // above this appends "Past (2)" and its two reminders, and the third step is
                    // skipped.
                    if (sorted.size > 1) {
                        val lblOverdue: String = objects.get(1)
                        fragment.fragment.displayItems.add(lblOverdue)
                        section = sorted.get(lblOverdue)!!
                        if (section.size > 0) {
                            fragment.fragment.filteredReminders
                                .addAll(
                                    section.sortedWith(DateComparator<NewReminderModel>(5).reversed())
                                )

                            fragment.fragment.mostRecentReminders
                                .addAll(
                                    section.sortedWith(DateComparator<NewReminderModel>(6).reversed())
                                )

                            fragment.fragment.displayItems
                                .addAll(
                                    section.sortedWith(DateComparator<NewReminderModel>(7).reversed())
                                )

                            // Reached only when all three groups exist, which places the Past
                            // label and its reminders last.
                            if (sorted.keys.size > 2) {
                                val lblUpcoming: String = objects.get(2)
                                fragment.fragment.displayItems.add(lblUpcoming)
                                section = sorted.get(lblUpcoming)!!

                                fragment.fragment.filteredReminders
                                    .addAll(
                                        section.sortedWith(
                                            DateComparator<NewReminderModel>(8).reversed()
                                        )
                                    )

                                fragment.fragment.mostRecentReminders
                                    .addAll(
                                        section.sortedWith(
                                            DateComparator<NewReminderModel>(9).reversed()
                                        )
                                    )

                                fragment.fragment.displayItems
                                    .addAll(
                                        section.sortedWith(
                                            DateComparator<NewReminderModel>(0).reversed()
                                        )
                                    )
                            }
                        }
                    }

                    val adapter: ReminderNewAdapter? = fragment.fragment.newReminderAdapter
                    // The adapter is asserted non-null, so a missing newReminderAdapter throws
                    // here on the UI thread; filter mode is cleared before replaceItems receives
                    // displayItems.
                    adapter!!.isFilterMode = false
                    adapter.notifyDataSetChanged()
                    fragment.fragment.newReminderAdapter
                        .replaceItems(fragment.fragment.displayItems, fragment.query)
                    // The list replaces the loading view once it holds the new items.
                    fragment.fragment.ivGif.visibility = View.GONE
                    fragment.fragment.rlTitle.visibility = View.VISIBLE
                    fragment.fragment.rvNotification.visibility = View.VISIBLE
                })
            }).start()
        } else {
            // The same empty state as the UI-thread branch, applied directly since no data was
            // loaded.
            fragment.fragment.rvNotification.visibility = View.GONE
            fragment.fragment.noReminderLayout.visibility = View.VISIBLE
            fragment.fragment.rlTitle.visibility = View.GONE
            fragment.fragment.ivGif.visibility = View.GONE
        }
    }
}
