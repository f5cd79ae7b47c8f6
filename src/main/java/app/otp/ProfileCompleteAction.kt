/*
 * This is the completion callback for the verifyOtp subscription in OtpVerifyConsumer. It posts a
 * UI-thread runnable that logs and hides the secondary progress dialog.
 */
package app.otp

import android.util.Log
import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity
import io.reactivex.functions.Action

class ProfileCompleteAction(private val activity: EnterOTPActivity) : Action {
    @Throws(Exception::class)
    override fun run() {
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                Log.e("HomeShift", "on Complete")
                activity.dismissSecondaryProgressDialog()
            }
        })
    }
}
