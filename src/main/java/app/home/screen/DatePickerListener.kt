/*
 * Handles a date chosen in a DatePickerDialog. It writes the date into the shared Calendar, stores
 * it on the fragment in requiredDateFormat, and shows it in dd MMM yyyy form in the bottom sheet.
 */
package app.home.screen

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DatePickerListener(
    val fragment: NewHomeFragment,
    val calendar: Calendar
) :
    DatePickerDialog.OnDateSetListener {

    /**
     *Sets Date in Calender
     */
    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        // The Calendar passed in is changed in place, so the caller's instance keeps the picked
        // date.
        calendar.set(Calendar.YEAR, year)
        // DatePicker gives a zero-based month, the same as Calendar.MONTH, so it is set as is (0
        // is January).
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        val myFormat = "dd MMM yyyy"
        // Locale.US gives English month abbreviations whatever the device language is.
        val sdf2 = SimpleDateFormat(myFormat, Locale.US)
        // ReminderClickListener later joins requiredDate with a T and requiredTime to build the
        // reminder timestamp.
        fragment.requiredDate = fragment.requiredDateFormat.format(calendar.time)
        fragment.bottomView.findViewById<TextView>(R.id.tvSelectedDate).text = sdf2.format(calendar.time)
    }
}
