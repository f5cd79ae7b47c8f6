/*
 * This is the success consumer for a resend whose item is ignored. It hides the secondary dialog,
 * then posts ResendSuccessFromStringTask for the timer and toast.
 */
package app.otp

import android.util.Log
import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity
import io.reactivex.functions.Consumer

class ResendStringConsumer(val activity: EnterOTPActivity) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(data: Any) {
        Log.e("HomeShift", "on Success");
        activity.dismissSecondaryProgressDialog()
        activity.runOnUiThread(ResendSuccessFromStringTask(this))
    }
}
