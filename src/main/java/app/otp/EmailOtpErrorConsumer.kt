package app.otp

import app.support.common.util.DataBindingHelper
import com.melnerex.zalvarix.model.requestEmailOTP.RequestEmailOTPResponse
import com.melnerex.zalvarix.presentation.password.enter_otp.EmailOTPActivity
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * Built with an emitter, passes the failure on to the outer emitter, then logs it. Built with the
 * email OTP screen, casts the error to Throwable and reports it on the UI thread.
 */
class EmailOtpErrorConsumer<T> : Consumer<T> {
    private var emitter: ObservableEmitter<RequestEmailOTPResponse>? = null
    lateinit var activity: EmailOTPActivity

    constructor(emitter: ObservableEmitter<RequestEmailOTPResponse>) {
        this.emitter = emitter
    }

    constructor(activity: EmailOTPActivity) {
        this.activity = activity
    }

    @Throws(Exception::class)
    override fun accept(error: T) {
        val emitter = emitter
        if (emitter != null) {
            val throwable = error as Throwable
            DataBindingHelper.logMessage(throwable, DataBindingHelper.describeError(emitter, throwable, "on error ", throwable, "throwable"), "msg", "HomeShift")
            return
        }
        activity.runOnUiThread(EmailOtpFailRunnable(this, error as Throwable))
    }
}
