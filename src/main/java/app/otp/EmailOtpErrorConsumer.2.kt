package app.otp

import com.melnerex.zalvarix.presentation.password.enter_otp.EmailOTPActivity
import io.reactivex.functions.Consumer

/**
 * Casts the error to Throwable and reports it on the UI thread.
 */
class EmailOtpErrorConsumer<T>(val activity: EmailOTPActivity) : Consumer<T> {
        @Throws(Exception::class)
        override fun accept(error: T) {
            activity.runOnUiThread(EmailOtpFailRunnable(this, error as Throwable))
        }
    }
