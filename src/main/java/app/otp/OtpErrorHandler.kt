/*
 * Shows the error and dismisses the main progress dialog on the calling thread itself, so errors
 * must be delivered on the UI thread.
 */
package app.otp

import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity
import io.reactivex.functions.Consumer

class OtpErrorHandler<T>(private val activity: EnterOTPActivity) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(throwable: T) {
        EnterOTPActivity.showError(activity, throwable as Throwable)
        activity.dismissProgressDialog()
    }
}
