/*
 * Puts a freshly fetched appointment on the home fragment's schedule-call card, or polls again
 * while it has not changed. The appointment is stored on the fragment, its start_time is compared
 * with previousAppointmentDetails, and then either the new time and links are shown or
 * scheduleCall(callback.url) is posted again after 4000 ms. retryCount lives on the fragment and
 * only grows here, so it caps polling over all runs.
 */
package app.home.screen

import android.text.TextUtils
import android.view.View
import app.base.AppUtils
import com.melnerex.zalvarix.model.appointmentForm.GetAppointmentDetailsResponse
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment

class AppointmentUpdater(private val callback: NewHomeFragment.ResponseCallback, private val appointment: GetAppointmentDetailsResponse?) : Runnable{
    override fun run() {
        with(callback.fragment){
            // Stored before the checks, so the fragment keeps the latest response even while
            // polling continues.
            appointmentDetails = appointment
            // Both start times must be non-null and non-empty; otherwise the outer retry branch
            // below runs.
            if (appointment!!.start_time != null && !TextUtils.isEmpty(appointmentDetails!!.start_time) && previousAppointmentDetails!!.start_time != null && !TextUtils.isEmpty(previousAppointmentDetails!!.start_time)) {
                if (previousAppointmentDetails!!.start_time == appointmentDetails!!.start_time) {
                    // An unchanged start time means no new booking yet; polls while retryCount is
                    // 0 to 5, at most 6 calls about 24 s apart in total.
                    if (retryCount < 6) {
                        retryCount++
                        handler.postDelayed(Runnable { callback.fragment.scheduleCall(callback.url) }, 4000)
                    } else {
                        // Out of retries: the spinner stops and the scheduled layout shows with
                        // whatever text it already had.
                        pbScheduleCall.visibility = View.GONE
                        rlScheduleCall.visibility = View.VISIBLE
                        llScheduled.visibility = View.VISIBLE
                    }
                } else {
                    pbScheduleCall.visibility = View.GONE
                    setSavingSuccessUrlPrimary(appointmentDetails!!.reschedule_link)
                    setSavingSuccessUrlSecondary(appointmentDetails!!.cancellation_link)
                    rlScheduleCall.visibility = View.VISIBLE
                    llScheduled.visibility = View.VISIBLE
                    llNotScheduled.visibility = View.GONE
                    // A formatting failure is only printed, leaving tvCalendar and tvDuration with
                    // their earlier text.
                    try {
                        AppUtils.formatDayMonthYear(appointmentDetails!!.start_time)
                        val time = AppUtils.formatTime12Hour(appointmentDetails!!.start_time)
                        val longDate = AppUtils.formatLongDate(appointmentDetails!!.start_time)
                        AppUtils.formatDayMonthYear(appointmentDetails!!.end_time)
                        val endTime = AppUtils.formatTime12Hour(appointmentDetails!!.end_time)
                        val calendarStr = "$time - $endTime, $longDate"
                        tvCalendar.text = calendarStr
                        tvDuration.text = "${appointmentDetails!!.call_duration} mins"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (retryCount < 6) {
                // Start time not known yet: poll again, at most 6 times
                retryCount++
                handler.postDelayed(Runnable { callback.fragment.scheduleCall(callback.url) }, 4000)
            } else {
                // Out of retries with no start time, only the spinner is hidden.
                pbScheduleCall.visibility = View.GONE
            }
        }
    }
}
