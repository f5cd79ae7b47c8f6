/*
 * Applies the reminder filter picked in the fragment's radio group. Four options rebuild the
 * adapter's contents. Three of them filter fragment.allReminders into a fresh list on the
 * fragment, and the most-recent option reuses fragment.mostRecentReminders; each hands its result
 * to newReminderAdapter.replaceItems together with a label. A non-empty result clears isFilterMode
 * and hides noReminderLayout. An empty result is swapped for a one-item placeholder list, which
 * sets isFilterMode and shows noReminderLayout. The clear option reloads through
 * fragment.loadReminders instead, and every handled option dismisses the bottom sheet.
 */
package app.reminder

import android.view.View
import android.widget.RadioGroup
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.reminder.ReminderNewFragment

internal class ReminderFilterListener(private val fragment: ReminderNewFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any checked id not listed here falls through with no change.
        when (checkedId) {

            R.id.rbCompleted -> {
                // Keeps reminders whose is_active is true, under the Completed label. A fresh list
                // each time stops repeated selections from piling up entries; for example,
                // is_active values true, false, true give two items.
                fragment.scheduledReminders = ArrayList()
                fragment.allReminders.map {

                    if (it.is_active) {
                        fragment.scheduledReminders.add(it)
                    }
                }
                if (fragment.scheduledReminders.size > 0) {
                    fragment.newReminderAdapter.isFilterMode = false
                    fragment.newReminderAdapter.notifyDataSetChanged()
                    // isFilterMode is already cleared before the new items go in.
                    fragment.newReminderAdapter.replaceItems(fragment.scheduledReminders as ArrayList<Any>, "Completed")
                    fragment.noReminderLayout.visibility = View.GONE
                    fragment.bottomSheetDialog.dismiss()
                } else {

                    // With no match, the adapter gets a single placeholder string in place of
                    // reminders, and then filter mode is switched on and the list redrawn.
                    val list = ArrayList<Any>()
                    list.add("empty")
                    fragment.newReminderAdapter.replaceItems(list, "Completed")
                    fragment.newReminderAdapter.isFilterMode = true
                    fragment.newReminderAdapter.notifyDataSetChanged()
                    fragment.bottomSheetDialog.dismiss()
                    fragment.noReminderLayout.visibility = View.VISIBLE
                }
            }
            // Keeps only reminders that have an outer_time set; those with a null outer_time are
            // left out.
            R.id.rbScheduledOnly -> {

                fragment.pendingReminders = ArrayList()
                fragment.newReminderAdapter.isFilterMode = false
                fragment.newReminderAdapter.notifyDataSetChanged()
                fragment.allReminders.map {

                    if (it.outer_time != null) {
                        fragment.pendingReminders.add(it)
                    }
                }
                if (fragment.pendingReminders.size > 0) {
                    fragment.newReminderAdapter.isFilterMode = false
                    fragment.newReminderAdapter.notifyDataSetChanged()
                    fragment.newReminderAdapter.replaceItems(fragment.pendingReminders as ArrayList<Any>, "Scheduled only")
                    fragment.noReminderLayout.visibility = View.GONE
                    fragment.bottomSheetDialog.dismiss()
                } else {

                    val list = ArrayList<Any>()
                    list.add("empty")
                    fragment.newReminderAdapter.replaceItems(list, "Scheduled only")
                    fragment.newReminderAdapter.isFilterMode = true
                    fragment.newReminderAdapter.notifyDataSetChanged()
                    fragment.bottomSheetDialog.dismiss()
                    fragment.noReminderLayout.visibility = View.VISIBLE
                }

            }

            // Uses the fragment's prepared mostRecentReminders list as it is, without filtering
            // allReminders.
            R.id.rbMostRecent -> {


                fragment.bottomSheetDialog.dismiss()
                fragment.noReminderLayout.visibility = View.GONE
                fragment.newReminderAdapter.isFilterMode = false
                fragment.newReminderAdapter.notifyDataSetChanged()

                if (fragment.mostRecentReminders.size > 0) {
                    fragment.newReminderAdapter.isFilterMode = false
                    fragment.newReminderAdapter.notifyDataSetChanged()
                    fragment.newReminderAdapter.replaceItems(fragment.mostRecentReminders as ArrayList<Any>, "Most Recent")
                    fragment.noReminderLayout.visibility = View.GONE
                    fragment.bottomSheetDialog.dismiss()
                } else {

                    val list = ArrayList<Any>()
                    list.add("empty")
                    fragment.newReminderAdapter.replaceItems(list, "Most Recent")
                    fragment.newReminderAdapter.isFilterMode = true
                    fragment.newReminderAdapter.notifyDataSetChanged()
                    fragment.bottomSheetDialog.dismiss()
                    fragment.noReminderLayout.visibility = View.VISIBLE
                }
            }


            // Keeps reminders whose is_active is false, stores them in completedReminders and
            // labels them Pending; for is_active values true, false, true this yields one item.
            R.id.rbPending -> {
                fragment.completedReminders = ArrayList()
                fragment.newReminderAdapter.isFilterMode = false
                fragment.newReminderAdapter.notifyDataSetChanged()
                fragment.allReminders.map {

                    if (!it.is_active) {
                        fragment.completedReminders.add(it)
                    }
                }

                if (fragment.completedReminders.size > 0) {
                    fragment.newReminderAdapter.isFilterMode = false
                    fragment.newReminderAdapter.notifyDataSetChanged()
                    fragment.newReminderAdapter.replaceItems(fragment.completedReminders as ArrayList<Any>, "Pending")
                    fragment.noReminderLayout.visibility = View.GONE
                    fragment.bottomSheetDialog.dismiss()
                } else {

                    val list = ArrayList<Any>()
                    list.add("empty")
                    fragment.newReminderAdapter.replaceItems(list, "Pending")
                    fragment.newReminderAdapter.isFilterMode = true
                    fragment.newReminderAdapter.notifyDataSetChanged()
                    fragment.bottomSheetDialog.dismiss()

                    fragment.noReminderLayout.visibility = View.VISIBLE
                }
            }


            // Rebuilds the list through the fragment's own loader rather than filtering here, so
            // isFilterMode and noReminderLayout are left to that call.
            R.id.rbClearSort -> {
                fragment.loadReminders("Clear Sort")
                fragment.bottomSheetDialog.dismiss()
            }
        }
    }
}
