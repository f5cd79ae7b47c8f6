/*
 * Requests an email OTP for the given email and password and relays the server's reply into an
 * Observable. The call runs on the io scheduler and is delivered on the main thread.
 * RequestEmailOtpSuccessConsumer emits the reply, and RequestEmailOtpErrorLogger forwards the
 * failure as onError.
 */
package app.login.password

import android.util.Log
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.model.requestEmailOTP.RequestEmailOTPResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RequestEmailOtpSource<T>(email: String, password: String) : ObservableOnSubscribe<RequestEmailOTPResponse> {

    private val email: String = email
    private val password: String = password

    override fun subscribe(emitter: ObservableEmitter<RequestEmailOTPResponse>) {
        ServiceLocator.instance.retrofit().create(ApiService::class.java)
            .requestEmailOtp(email, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RequestEmailOtpSuccessConsumer(emitter), RequestEmailOtpErrorLogger(emitter))
    }

    class RequestEmailOtpSuccessConsumer<T>(val emitter: ObservableEmitter<RequestEmailOTPResponse>) : Consumer<T> {
        @Throws(Exception::class)
        override fun accept(response: T) {
            Log.e("ZalvaRix", "on success")
            // A value of any other type fails this cast with ClassCastException; the stream is not
            // completed here.
            emitter.onNext(response as RequestEmailOTPResponse)
        }
    }

    class RequestEmailOtpErrorLogger<T>(val emitter: ObservableEmitter<RequestEmailOTPResponse>) : Consumer<T> {
        @Throws(Exception::class)
        override fun accept(throwable: T) {
            // The failure is forwarded first, then its message is logged.
            emitter.onError(throwable as Throwable)
            Log.e("ZalvaRix", "on error " + throwable.message)
        }
    }

}
