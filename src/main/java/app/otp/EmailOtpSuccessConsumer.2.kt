package app.otp

import android.util.Log
import com.melnerex.zalvarix.model.requestEmailOTP.RequestEmailOTPResponse
import com.melnerex.zalvarix.presentation.password.enter_otp.EmailOTPActivity
import io.reactivex.functions.Consumer

/**
 * Stores the OTP response on the activity before navigating, so the next screen can rely on it.
 */
class EmailOtpSuccessConsumer<T>(val activity: EmailOTPActivity) : Consumer<T> {
        @Throws(Exception::class)
        override fun accept(requestEmailOTPResponse: T) {
            Log.e("ZalvaRix", "on Success")
            // The dialog is dismissed on the calling thread, before the UI thread hop.
            activity.dismissSecondaryProgressDialog()
            activity.requestEmailOTPResponse = requestEmailOTPResponse as RequestEmailOTPResponse

            activity.runOnUiThread(OtpStartActivityRunnable(this))
        }
    }
