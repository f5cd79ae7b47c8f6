/*
 * Receives the appointment-details response, which may be null, and hands it with this consumer to
 * AppointmentResultRunnable on the activity's UI thread.
 */
package com.melnerex.zalvarix.presentation.saving_flow

import app.garvovia.ui.AppointmentResultRunnable
import com.melnerex.zalvarix.model.appointmentForm.GetAppointmentDetailsResponse
import io.reactivex.functions.Consumer

class AppointmentDetailsConsumer(val activity: SavingSuccessActivity) :
    Consumer<GetAppointmentDetailsResponse?> {
    override fun accept(t: GetAppointmentDetailsResponse?) {
        activity.runOnUiThread(AppointmentResultRunnable(this, t))
    }
}
