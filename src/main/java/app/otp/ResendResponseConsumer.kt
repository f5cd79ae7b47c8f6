/*
 * This is the success consumer for a resend request. It ignores the item, hides the secondary
 * dialog, then posts ResendSuccessTask to restart the timer and toast.
 */
package app.otp

import android.util.Log
import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity
import io.reactivex.functions.Consumer

class ResendResponseConsumer(val activity: EnterOTPActivity) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(data: Any) {
        Log.e("HomeShift", "on Success");
        activity.dismissSecondaryProgressDialog()
        activity.runOnUiThread(ResendSuccessTask(this))
    }
}
