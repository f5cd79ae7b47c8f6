/*
 * Checks only that the OTP field is non-empty and reports the outcome through the view model's
 * subject; no service is called here.
 */
package app.otp

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity

class OtpSubmitClickListener(private val activity: EnterOTPActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val otpViewModel = activity.otpViewModel

        val edEnterOTP =
            activity.findViewById<TextInputEditText>(R.id.edEnterOTP)
        val otp = edEnterOTP.text.toString()

        // Empty input sends code otpViewModel.state, which is 1 by default, with the empty_otp
        // message and stops.
        if (otp.isEmpty()) {
            otpViewModel.subject.onNext(
                OtpViewModel.OtpValidationResult(
                    otpViewModel.state,
                    AppApplication.instance.getString(R.string.empty_otp)
                )
            )
            return
        }

        // Any non-empty text, spaces included, yields code 0.
        otpViewModel.subject.onNext(
            OtpViewModel.OtpValidationResult(
                0, AppApplication.instance.getString(
                    R.string.correct_credential
                )
            )
        )
    }

}
