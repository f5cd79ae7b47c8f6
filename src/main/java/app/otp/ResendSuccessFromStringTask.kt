/*
 * Posted by ResendStringConsumer, this task runs on the UI thread. It creates and starts a new
 * OtpResendTimer for the activity, then shows the resend-success toast.
 */
package app.otp

import android.widget.Toast
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity

class ResendSuccessFromStringTask(private val handler: ResendStringConsumer) : Runnable {
    override fun run() {
        val activity: EnterOTPActivity = handler.activity
        // Each run builds a fresh timer with these two values.
        val timer = OtpResendTimer(activity, 30000L, 1000L)
        timer.start()
        Toast.makeText(activity, activity.getString(R.string.str_resend_success), Toast.LENGTH_SHORT).show()
    }
}
