/*
 * Queued by OtpVerifyErrorConsumer, this task logs the failure, shows it through
 * EnterOTPActivity.showError, then hides the secondary progress dialog.
 */
package app.otp

import android.util.Log
import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity

class OtpErrorTask internal constructor(private val handler: OtpVerifyErrorConsumer, private val throwable: Throwable) : Runnable {
    override fun run() {
        Log.e("HomeShift", "on Fail")
        EnterOTPActivity.showError(handler.activity, throwable)
        handler.activity.dismissSecondaryProgressDialog()
    }
}
