/*
 * Date picker callback that writes the picked day into the shared Calendar, saves it on the
 * fragment as selectedDate through required_date_sdf, and shows it in the bottom sheet's
 * tvSelectedDate as day, short month name and year.
 */
package app.reminder

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.reminder.ReminderNewFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class ReminderDateSetListener(
    val fragment: ReminderNewFragment,
    val calendar: Calendar
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Only the date fields change, so any hour and minute already in the calendar carry over.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val fmt = SimpleDateFormat("dd MMM yyyy", Locale.US)
        // selectedDate is later joined with selectedTime by SetReminderClickListener to build the
        // request timestamp.
        fragment.selectedDate = fragment.required_date_sdf.format(calendar.time)
        this.fragment.bottomView.findViewById<TextView>(R.id.tvSelectedDate).text =
            fmt.format(calendar.time)
    }

}
