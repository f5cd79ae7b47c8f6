package app.otp

import app.helper.DataBindingHelper
import com.melnerex.zalvarix.model.requestEmailOTP.RequestEmailOTPResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * Only logs the failure; the outer emitter is never given onError, so downstream error handlers do
 * not run from here.
 */
class EmailOtpErrorConsumer(private val emitter: ObservableEmitter<RequestEmailOTPResponse>) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(errorObject: Any) {
        val throwable = errorObject as Throwable
        DataBindingHelper.logMessage(throwable, DataBindingHelper.describeError(emitter, throwable, "on error ", throwable, "throwable"), "msg", "HomeShift")
    }
}
