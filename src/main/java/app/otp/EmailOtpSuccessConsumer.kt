package app.otp

import android.util.Log
import com.melnerex.zalvarix.model.requestEmailOTP.RequestEmailOTPResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * Forwards a successful API response to the outer emitter.
 */
class EmailOtpSuccessConsumer(private val emitter: ObservableEmitter<RequestEmailOTPResponse>) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(data: Any) {
        Log.e("HomeShift", "on success")
        // A response of another type fails the cast.
        emitter.onNext(data as RequestEmailOTPResponse)
    }
}
