package com.melnerex.zalvarix.presentation.home.new_home_screen

import android.util.Log
import androidx.fragment.app.Fragment
import app.home.screen.AppointmentUpdater
import io.reactivex.functions.Consumer
import com.melnerex.zalvarix.model.appointmentForm.GetAppointmentDetailsResponse

class NewHomeFragment : Fragment() {

    class ResponseCallback(val fragment: NewHomeFragment, val value: String) : Consumer<GetAppointmentDetailsResponse> {
        override fun accept(response: GetAppointmentDetailsResponse?) {
            // The response is handed to AppointmentUpdater on the UI thread; if the fragment is no
            // longer attached, activity is null and the update is dropped.
            fragment.activity?.runOnUiThread(AppointmentUpdater(this, response))
        }
    }

    object OnCompleteRunnable : Runnable {
        override fun run() {
            Log.e("ZalvaRix", "on Complete")
        }
    }

    object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            Log.e("ZalvaRix", "d")
        }
    }
}
