/*
 * Runnable that fills the home screen's reminder card from the fragment returned by the callback,
 * using the first entry of that fragment's remindersList. It stores that entry as
 * selectedReminder, copies its name and description into text views, switches between the edit
 * prompt and a formatted date, and shows or hides the guide link. It also picks a filled or
 * unfilled icon by completion state. Because it writes views directly, it has to run on the main
 * thread, and with an empty list it only hides the heading and view-all link.
 */
package app.home.screen

import android.text.TextUtils
import android.view.View
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.reminder_new.NewReminderResponse
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date

class ReminderViewUpdater(val callback: NewHomeFragment.NewHomeFragmentCallback) : Runnable {

    /**
     * The fragment is fetched again on each run, so the card reflects whatever list the fragment
     * holds at that moment.
     */
    override fun run() {
        val context = callback.getFragment()
        if (context.remindersList.size > 0) {
            context.rlReminderNew.visibility = View.VISIBLE
            context.tvImpReminder.visibility = View.VISIBLE
            context.tvViewAllReminders.visibility = View.VISIBLE
            // Only index 0 is shown; the size check above keeps get(0) from throwing on an empty
            // list.
            val selectedReminderResponse: NewReminderResponse = context.remindersList.get(0)
            context.selectedReminder = selectedReminderResponse
            if (context.selectedReminder.reminder != null) {
                // Name and description are written only when non-empty, so an empty value leaves
                // whatever text the view showed before.
                if (context.selectedReminder.reminder!!.name != null && !TextUtils.isEmpty(context.selectedReminder.reminder!!.name)) {
                    context.tvReminderText.setText(context.selectedReminder.reminder!!.name)
                }
                if (context.selectedReminder.reminder!!.description != null && !TextUtils.isEmpty(context.selectedReminder.reminder!!.description)) {
                    context.tvReminderTextDesc.setText(context.selectedReminder.reminder!!.description)
                }
                if (context.selectedReminder.reminder!!.guide_url != null && !TextUtils.isEmpty(context.selectedReminder.reminder!!.guide_url)) {
                    context.tvCheckItOut.visibility = View.VISIBLE
                } else {
                    context.tvCheckItOut.visibility = View.GONE
                }
                // A missing time offers the edit prompt; the branch below sets the same two views
                // again and decides their final state.
                if (context.selectedReminder.time == null) {
                    context.tvEditReminder.visibility = View.VISIBLE
                } else {
                    context.tvEditReminder.visibility = View.GONE
                }
                if (context.selectedReminder.time != null) {
                    context.tvEditReminderValue.visibility = View.VISIBLE
                    context.tvEditReminder.visibility = View.GONE
                    // Reformat the ISO timestamp for display; unparsable input shows nothing
                    val time = context.selectedReminder.time!!
                    // The pattern has no zone part, so the string is read in the device's default
                    // time zone and locale. parse(String) stops once the pattern is matched, so
                    // trailing characters such as fractional seconds or an offset are ignored
                    // rather than failing.
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    val date: Date? = try {
                        format.parse(time)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        null
                    }
                    // The output is the full weekday name, short month and two-digit day, so a
                    // Tuesday on the fifth of March reads "Tuesday, Mar 05" in an English locale.
                    context.tvEditReminderValue.setText(
                        if (date == null) "" else SimpleDateFormat("EEEE, MMM dd").format(date)
                    )
                } else {
                    context.tvEditReminderValue.visibility = View.GONE
                    context.tvEditReminder.visibility = View.VISIBLE
                }
                // The same drawable serves as image, placeholder and error, so the icon only ever
                // shows the chosen state.
                if (context.selectedReminder.is_completed) {
                    Glide.with(context).load(R.drawable.ic_skyblue_filled)
                        .placeholder(R.drawable.ic_skyblue_filled).error(R.drawable.ic_skyblue_filled)
                        .into(context.ivSelectReminder)
                } else {
                    Glide.with(context).load(R.drawable.ic_skyblue_unfilled)
                        .placeholder(R.drawable.ic_skyblue_unfilled).error(R.drawable.ic_skyblue_unfilled)
                        .into(context.ivSelectReminder)
                }
            }
        } else {
            // rlReminderNew keeps its current visibility here; only the heading and the link are
            // hidden.
            context.tvImpReminder.visibility = View.GONE
            context.tvViewAllReminders.visibility = View.GONE
        }
    }
}
