/*
 * Completion action for the OTP screen: logs and dismisses the secondary progress dialog through
 * runOnUiThread, which runs directly when already on the UI thread.
 */
package app.otp

import android.util.Log
import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity
import io.reactivex.functions.Action

class OtpCompleteRunnable(private val activity: EnterOTPActivity) : Action {
    @Throws(Exception::class)
    override fun run() {
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                Log.e("ZalvaRix", "on Complete")
                activity.dismissSecondaryProgressDialog()
            }
        })
    }
}
