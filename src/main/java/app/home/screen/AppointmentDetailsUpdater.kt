/*
 * Runs on the UI thread to show a loaded appointment on the fragment. It stores the response
 * first. If both the reschedule and cancellation links are non-empty, it passes them to the
 * fragment as the primary and secondary success URLs and shows the scheduled layout with the time
 * range and duration. Otherwise it hides the schedule-call section and stops.
 */
package app.home.screen

import android.text.TextUtils
import android.view.View
import app.base.AppUtils
import com.melnerex.zalvarix.model.appointmentForm.GetAppointmentDetailsResponse

class AppointmentDetailsUpdater(
    val parent: AppointmentResponseConsumer<*>,
    val response: GetAppointmentDetailsResponse?
) : Runnable {
    override fun run() {
        // This is stored before the checks, so a null response still replaces earlier details.
        parent.fragment.appointmentDetails = response
        if (response != null && response.reschedule_link != null && response.cancellation_link != null &&
            !TextUtils.isEmpty(parent.fragment.appointmentDetails!!.reschedule_link) &&
            !TextUtils.isEmpty(parent.fragment.appointmentDetails!!.cancellation_link)
        ) {
            parent.fragment.setSavingSuccessUrlPrimary(parent.fragment.appointmentDetails!!.reschedule_link)
            parent.fragment.setSavingSuccessUrlSecondary(parent.fragment.appointmentDetails!!.cancellation_link)
        } else {
            parent.fragment.rlScheduleCall.visibility = View.GONE
            return
        }
        parent.fragment.rlScheduleCall.visibility = View.VISIBLE
        parent.fragment.llScheduled.visibility = View.VISIBLE
        parent.fragment.llNotScheduled.visibility = View.GONE
        try {
            AppUtils
                .formatDayMonthYear(parent.fragment.appointmentDetails!!.start_time)
            val startTime = AppUtils
                .formatTime12Hour(parent.fragment.appointmentDetails!!.start_time)
            val startDate: String =
                AppUtils.formatLongDate(parent.fragment.appointmentDetails!!.start_time)
            AppUtils
                .formatDayMonthYear(parent.fragment.appointmentDetails!!.end_time)
            // The text is start time, end time and the start's date, so the end's date is never
            // shown.
            val endTime = startTime + " - " + AppUtils
                .formatTime12Hour(parent.fragment.appointmentDetails!!.end_time) + ", " + startDate
            parent.fragment.tvCalendar
                .setText(endTime)
            parent.fragment.tvDuration.text = "${parent.fragment.appointmentDetails!!.call_duration} mins"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
