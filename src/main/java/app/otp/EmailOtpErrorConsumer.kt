package app.otp

import app.support.common.util.DataBindingHelper
import com.melnerex.zalvarix.model.requestEmailOTP.RequestEmailOTPResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * Passes the failure on to the outer emitter, then logs it.
 */
class EmailOtpErrorConsumer(private val emitter: ObservableEmitter<RequestEmailOTPResponse>) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(errorObject: Any) {
        val throwable = errorObject as Throwable
        DataBindingHelper.logMessage(throwable, DataBindingHelper.describeError(emitter, throwable, "on error ", throwable, "throwable"), "msg", "HomeShift")
    }
}
