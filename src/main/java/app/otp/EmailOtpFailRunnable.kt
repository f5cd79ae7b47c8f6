/*
 * Logs, shows the error on the parent consumer's activity, then dismisses its secondary progress
 * dialog; it touches views, so it must run on the UI thread.
 */
package app.otp

import android.util.Log
import com.melnerex.zalvarix.presentation.password.enter_otp.EmailOTPActivity

class EmailOtpFailRunnable(private val parent: EmailOtpErrorConsumer<*>, private val error: Throwable) :
        Runnable {
        override fun run() {
            Log.e("ZalvaRix", "on Fail")
            EmailOTPActivity.showError(parent.activity, error)
            parent.activity.dismissSecondaryProgressDialog()
        }
    }
