package app.otp

import android.util.Log
import com.melnerex.zalvarix.model.requestEmailOTP.RequestEmailOTPResponse
import com.melnerex.zalvarix.presentation.password.enter_otp.EmailOTPActivity
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * Built with an emitter, forwards a successful API response to the outer emitter. Built with the
 * email OTP screen, stores the OTP response on the activity before navigating, so the next screen
 * can rely on it.
 */
class EmailOtpSuccessConsumer<T> : Consumer<T> {
    private var emitter: ObservableEmitter<RequestEmailOTPResponse>? = null
    lateinit var activity: EmailOTPActivity

    constructor(emitter: ObservableEmitter<RequestEmailOTPResponse>) {
        this.emitter = emitter
    }

    constructor(activity: EmailOTPActivity) {
        this.activity = activity
    }

    @Throws(Exception::class)
    override fun accept(data: T) {
        val emitter = emitter
        if (emitter != null) {
            Log.e("HomeShift", "on success")
            // A response of another type fails the cast.
            emitter.onNext(data as RequestEmailOTPResponse)
            return
        }
        Log.e("ZalvaRix", "on Success")
        // The dialog is dismissed on the calling thread, before the UI thread hop.
        activity.dismissSecondaryProgressDialog()
        activity.requestEmailOTPResponse = data as RequestEmailOTPResponse

        activity.runOnUiThread(OtpStartActivityRunnable(this))
    }
}
