/*
 * Opens the OTP entry screen from the edit-profile activity, which is reached through the
 * navigator's activity property. It sends the typed email, first name, phone and address as string
 * extras, plus the selected location when one is set.
 */
package app.profile.edit

import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputEditText
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity
import com.melnerex.zalvarix.presentation.user_edit_profile.UserEditProfileActivity

class OpenOtpRunnable(val owner: UserEditProfileActivity.OtpNavigator) : Runnable {
    override fun run() {
        val activity = owner.activity
        val intent = Intent(activity, EnterOTPActivity::class.java)
        // Each field is read by view id when the runnable runs, so the extras hold whatever is
        // typed at that moment.
        intent.putExtra("email", activity.findViewById<TextInputEditText>(R.id.edEmailId).text.toString())
        intent.putExtra("name", activity.findViewById<TextInputEditText>(R.id.edFirstName).text.toString())
        intent.putExtra("phone", activity.findViewById<TextInputEditText>(R.id.edPhoneNumber).text.toString())
        intent.putExtra("address", activity.findViewById<AppCompatTextView>(R.id.edYourAddress1).text.toString())
        // The location extra is added only when a location is selected and its name is non-null
        // and non-empty.
        if (activity.selectedLocation != null && activity.selectedLocation?.name != null && !TextUtils.isEmpty(activity.selectedLocation?.name)) {
            intent.putExtra("location", activity.selectedLocation)
        }
        activity.startActivity(intent)
        // Replaces the default screen transition with a fade out and fade in.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
