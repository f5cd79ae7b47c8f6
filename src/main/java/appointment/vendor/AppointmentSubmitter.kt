/*
 * Wraps the vendor post call in an Observable. Each subscription reads the stored access token and
 * posts the given requests through the API service on the io scheduler. The server's list or error
 * is then forwarded to the subscriber on the main thread.
 */
package appointment.vendor

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.appointmentForm.AppointmentRequest
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

// Posts the appointment requests and emits the server's response list.
class AppointmentSubmitter(context: Context) {
    private val appointmentList = ArrayList<AppointmentRequest>()

    fun submit(appointmentList: ArrayList<AppointmentRequest>): Observable<ArrayList<AppointmentRequest>> {
        // Stays empty when no access token is stored; otherwise it becomes "token " followed by
        // the stored value, so "abc" gives "token abc".
        var token = ""
        if (!TextUtils.isEmpty(AppApplication.sharedPreferences.getString("accessToken", "")!!)) token =
            "token " + AppApplication.sharedPreferences.getString("accessToken", "")!!
        // The inner call starts only when the returned Observable is subscribed, so submit()
        // itself posts nothing.
        return Observable.create(ObservableOnSubscribe<ArrayList<AppointmentRequest>> { emitter: ObservableEmitter<ArrayList<AppointmentRequest>> ->
            ServiceLocator.getClient().create(ApiService::class.java).postMoveVendors(
                    token,
                    appointmentList!!
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<ArrayList<AppointmentRequest>> { data ->
                        Log.e("RelocateApp", "on success")
                        // Each server response reaches the subscriber on the main thread because
                        // of the observeOn above.
                        emitter.onNext(data)
                    }, Consumer<Throwable> { throwable ->
                        emitter.onError(throwable)
                        val msg = "on error " + throwable.message
                        Log.e("RelocateApp", msg)
                    }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        })
    }
}
