/*
 * This is the success consumer for email OTP verification; OpenSetPasswordTask reads its activity
 * field.
 */
package app.otp

import com.melnerex.zalvarix.model.requestEmailOTP.RequestEmailOTPResponse
import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity
import io.reactivex.functions.Consumer

class OtpVerifiedConsumer(val activity: EnterOTPActivity) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(data: Any) {
        activity.dismissSecondaryProgressDialog()
        // An item of any other type throws ClassCastException here, before navigation is posted.
        val loginResponse = data as RequestEmailOTPResponse
        activity.runOnUiThread(OpenSetPasswordTask(this))
    }
}
