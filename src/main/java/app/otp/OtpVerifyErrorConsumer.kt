/*
 * This is the error consumer for email OTP verification. It casts the item to Throwable and posts
 * OtpErrorTask to the UI thread.
 */
package app.otp

import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity
import io.reactivex.functions.Consumer

class OtpVerifyErrorConsumer(val activity: EnterOTPActivity) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(data: Any) {
        val throwable = data as Throwable
        activity.runOnUiThread(OtpErrorTask(this, throwable))
    }
}
