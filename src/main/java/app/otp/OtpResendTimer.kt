/*
 * Drives the countdown on the OTP screen's tvCountDown label. Each tick disables it and shows the
 * remaining seconds, and finishing enables it again with the resend text.
 */
package app.otp

import android.os.CountDownTimer
import android.widget.TextView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity

class OtpResendTimer constructor(
    private val activity: EnterOTPActivity,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        activity.findViewById<TextView>(R.id.tvCountDown).isEnabled = true
        activity.findViewById<TextView>(R.id.tvCountDown).text =
            activity.getString(R.string.str_resend)
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.findViewById<TextView>(R.id.tvCountDown).isEnabled = false

        // Seconds are truncated: 29500 ms left gives 29500 / 1000 = 29, inserted as "29" into the
        // str_resend_otp format.
        activity.findViewById<TextView>(R.id.tvCountDown).text = String.format(
            activity.getString(R.string.str_resend_otp),
            (millisUntilFinished / 1000).toString()
        )
    }
}
