/*
 * Ignores the received value and posts OtpSaveAndNavigateRunnable on the activity's UI thread.
 */
package app.otp

import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity
import io.reactivex.functions.Consumer

class OtpStringConsumer<T>(val activity: EnterOTPActivity): Consumer<T> {
    @Throws(Exception::class)
    override fun accept(otpString: T) {
        activity.runOnUiThread(OtpSaveAndNavigateRunnable(this))
    }
}
