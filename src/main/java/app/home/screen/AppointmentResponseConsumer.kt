/*
 * Receives the appointment details from an RxJava stream and runs AppointmentDetailsUpdater with
 * them on the fragment's UI thread.
 */
package app.home.screen

import com.melnerex.zalvarix.model.appointmentForm.GetAppointmentDetailsResponse
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import io.reactivex.functions.Consumer

class AppointmentResponseConsumer<T>(val fragment: NewHomeFragment) : Consumer<T> {

    override fun accept(appointmentDetailsResponse: T) {
        val activity = fragment.activity
        // Nothing is posted once the fragment has no activity.
        activity?.runOnUiThread(AppointmentDetailsUpdater(
            this,
            appointmentDetailsResponse as GetAppointmentDetailsResponse?
        ))
    }
}
