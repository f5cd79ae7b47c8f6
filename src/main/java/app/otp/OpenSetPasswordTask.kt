/*
 * Posted to the UI thread by OtpVerifiedConsumer, this runnable opens SetNewPasswordActivity from
 * that consumer's EnterOTPActivity.
 */
package app.otp

import android.app.Activity
import android.content.Intent
import com.melnerex.zalvarix.presentation.password.set_new_password.SetNewPasswordActivity

class OpenSetPasswordTask(private val handler: OtpVerifiedConsumer) : Runnable {
    override fun run() {
        val intent = Intent(handler.activity, SetNewPasswordActivity::class.java)
        handler.activity.startActivity(intent)
        val activity: Activity = handler.activity
        // The fade pair applies to the launch just made, so it has to come right after
        // startActivity.
        activity.overridePendingTransition(
            android.R.anim.fade_in, android.R.anim.fade_out
        )
    }
}
