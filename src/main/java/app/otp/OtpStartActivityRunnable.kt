/*
 * Opens EnterOTPActivity from the success consumer's activity with a fade-in and fade-out
 * transition instead of the default animation.
 */
package app.otp

import android.content.Intent
import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity

class OtpStartActivityRunnable(private val parent: EmailOtpSuccessConsumer<*>) : Runnable {
        override fun run() {
            val intent = Intent(parent.activity, EnterOTPActivity::class.java)
            parent.activity.startActivity(intent)
            parent.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
