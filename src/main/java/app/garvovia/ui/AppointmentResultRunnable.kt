/*
 * Stores a fetched appointment response on the holder's activity and decides the next UI step. A
 * response with both a reschedule link and a cancellation link unlocks the window, dismisses the
 * progress dialog and opens CallScheduledActivity. A null response, or one missing either link,
 * blocks touches and schedules another submitFullMove call after 4000 ms, counting attempts in the
 * activity's webReturnFlag. Once that counter reaches 6, the window is unlocked and the dialog
 * dismissed with no further call.
 */
package app.garvovia.ui

import android.content.Intent
import android.text.TextUtils
import android.view.WindowManager
import com.melnerex.zalvarix.model.appointmentForm.GetAppointmentDetailsResponse
import com.melnerex.zalvarix.presentation.saving_flow.CallScheduledActivity
import com.melnerex.zalvarix.presentation.saving_flow.AppointmentDetailsConsumer

class AppointmentResultRunnable(private val holder : AppointmentDetailsConsumer,
private val response : GetAppointmentDetailsResponse?) : Runnable {
  override fun run() {
    holder.activity.appointmentDetails = this.response
    if(holder.activity.appointmentDetails == null){
      // webReturnFlag persists on the activity across runs, so starting from 0 and with nothing
      // resetting it, values 0 to 5 each schedule one more call before the counter stops at 6.
      if(holder.activity.webReturnFlag < 6){
        holder.activity.webReturnFlag += 1
        holder.activity.handler.postDelayed(
                // retry after 4 seconds
                {
                  // Touches stay blocked while the repeated request is pending; every branch that
                  // stops retrying clears FLAG_NOT_TOUCHABLE again.
                  holder.activity.window.setFlags(
                          WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                          WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                  )
                  holder.activity.submitFullMove()
                },
                4000)
      } else{
        holder.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        holder.activity.dismissProgressDialog()
      }
    } else if(holder.activity.appointmentDetails!!.reschedule_link != null && holder.activity.appointmentDetails!!.cancellation_link != null && !TextUtils.isEmpty(holder.activity.appointmentDetails!!.reschedule_link) && !TextUtils.isEmpty(holder.activity.appointmentDetails!!.cancellation_link)){
      holder.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
      holder.activity.dismissProgressDialog()
      val intent = Intent(holder.activity, CallScheduledActivity::class.java)
      intent.putExtra("checklist_id", holder.activity.checklistId)
      // The appointment's start_time travels under the "date" key together with the activity's
      // checklistId.
      intent.putExtra("date", holder.activity.appointmentDetails!!.start_time)
      holder.activity.startActivity(intent);
    } else{
      if(holder.activity.webReturnFlag < 6){
        holder.activity.webReturnFlag += 1
        holder.activity.handler.postDelayed(
                // retry after 4 seconds
                {

                  holder.activity.window.setFlags(
                          WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                          WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                  )
                  holder.activity.submitFullMove()
                },
                4000)
      } else{
        holder.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        holder.activity.dismissProgressDialog()
      }
    }
  }
}
