package appointment.vendor

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.appointmentForm.AppointmentRequest

// Posts the appointment requests and emits the server's response list.
class AppointmentSubmitter(context: Context) {
    private val appointmentList = ArrayList<AppointmentRequest>()

    /**
     * The parameter shadows the unused appointmentList field, so only the caller's list is
     * submitted.
     */
    fun submit(appointmentList: ArrayList<AppointmentRequest>): c1.a.e<ArrayList<AppointmentRequest>> {
        // With no stored access token, an empty header is sent instead of a "token " prefix.
        var token = ""
        if (!TextUtils.isEmpty(AppApplication.sharedPreferences.getString("accessToken", "")!!)) token =
            "token " + AppApplication.sharedPreferences.getString("accessToken", "")!!
        return c1.a.q.e.b.b(c1.a.g<ArrayList<AppointmentRequest>> { emitter: c1.a.f_2<ArrayList<AppointmentRequest>> ->
            ServiceLocator.getClient().create(ApiService::class.java).submitAppointments(
                    token,
                    appointmentList!!
                ).i(c1.a.r.a.a_4)
                    .b(c1.a.n.a.a.a())
                    .e(c1.a.p.b<ArrayList<AppointmentRequest>> { data ->
                        Log.e("RelocateApp", "on success")
                        // Each server response is forwarded to the outer stream's subscriber.
                        emitter.d(data)
                    }, c1.a.p.b<Throwable> { throwable ->
                        emitter.onError(throwable)
                        // The error is passed on to the outer subscriber before it is logged here.
                        val msg = "on error " + throwable.message
                        Log.e("RelocateApp", msg)
                    }, c1.a.q.b.a.b, c1.a.q.b.a.c)
        })
    }
}
