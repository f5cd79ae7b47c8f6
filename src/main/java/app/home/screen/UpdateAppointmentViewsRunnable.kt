/*
 * Applies fetched appointment details to parent's fragment. When both the reschedule and
 * cancellation links are present and non-empty, it stores them as the primary and secondary URLs,
 * shows the scheduled views and fills in the time range and duration. Otherwise it hides the
 * schedule-call layout.
 */
package app.home.screen

import android.text.TextUtils
import android.view.View
import app.base.AppUtils
import com.melnerex.zalvarix.model.appointmentForm.GetAppointmentDetailsResponse

internal class UpdateAppointmentViewsRunnable(
    private val parent: AppointmentParent,
    private val details: GetAppointmentDetailsResponse?
) : Runnable {

    override fun run() {
        val f = parent.fragment
        // The details are stored even when they are null or incomplete, so the fragment holds the
        // latest response.
        f.appointmentDetails = details
        // The null check on reschedule_link also proves that details are non-null, which the later
        // !! uses depend on. Both links must also be non-empty.
        if (details?.reschedule_link != null &&
            f.appointmentDetails!!.cancellation_link != null &&
            !TextUtils.isEmpty(f.appointmentDetails!!.reschedule_link) &&
            !TextUtils.isEmpty(f.appointmentDetails!!.cancellation_link)
        ) {
            f.setSavingSuccessUrlPrimary(f.appointmentDetails!!.reschedule_link)
            f.setSavingSuccessUrlSecondary(f.appointmentDetails!!.cancellation_link)

            f.rlScheduleCall?.visibility = View.VISIBLE
            f.llScheduled?.visibility = View.VISIBLE
            f.llNotScheduled?.visibility = View.GONE

            // A failure in any format call skips the remaining text updates but keeps the
            // visibility changes made above.
            try {
                // return value is not used
                AppUtils.formatDayMonthYear(f.appointmentDetails!!.start_time)
                val time =
                    AppUtils.formatTime12Hour(f.appointmentDetails!!.start_time)
                val date =
                    AppUtils.formatLongDate(f.appointmentDetails!!.start_time)
                AppUtils.formatDayMonthYear(f.appointmentDetails!!.end_time)
                val endTime =
                    AppUtils.formatTime12Hour(f.appointmentDetails!!.end_time)
                f.tvCalendar?.text = "$time - $endTime, $date"

                // For example, a call_duration of 30 gives the text "30 mins".
                f.tvDuration?.text =
                    "${f.appointmentDetails!!.call_duration} mins"
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            f.rlScheduleCall?.visibility = View.GONE
        }
    }
}
