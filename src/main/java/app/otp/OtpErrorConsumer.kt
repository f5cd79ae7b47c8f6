/*
 * Casts the received error to Throwable and posts a PasswordErrorTask for it on the activity's UI
 * thread.
 */
package app.otp

import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity
import io.reactivex.functions.Consumer

class OtpErrorConsumer<T>(val activity: EnterOTPActivity): Consumer<T> {
    @Throws(Exception::class)
    override fun accept(throwable: T) {
        activity.runOnUiThread(PasswordErrorTask(this, throwable as Throwable))
    }
}
