/*
 * Handles the logout button by asking for confirmation in a two-button dialog. Confirming clears
 * the stored login flags, token and colour values and the AppUtils session fields, and starts a
 * background thread to clear the database. It then opens the login screen as a fresh task and
 * finishes this activity, while cancelling only dismisses the dialog.
 */
package app.dravolor

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import app.base.AppUtils
import app.dialog.logKeyValue
import app.dialog.setBooleanPreference
import app.dialog.showTwoButtonDialog
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity
import com.melnerex.zalvarix.presentation.realtor_profile.DravoLorActivity

class LogoutClickListener constructor(val activity: DravoLorActivity): View.OnClickListener {
    override fun onClick(p0: View?) {
        showTwoButtonDialog(
            activity,
            "Logout",
            "Are you sure do you want to logout?",
            "LOGOUT",
            "Cancel",
            DialogInterface.OnClickListener { scarletDialog, which ->
                val intent = Intent(activity, LoginorSignUpActivity::class.java)
                // NEW_TASK combined with CLEAR_TASK removes every activity in the back stack, so
                // Back from the login screen cannot return here.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                setBooleanPreference("appInstalledFirstTime", true)
                setBooleanPreference("isLoggedIn", false)
                logKeyValue("accessToken", "")
                logKeyValue("primary_color", "")
                logKeyValue("secondary_color", "")
                logKeyValue("destination_full_address_location", "")
                setBooleanPreference("is_allowed_add_vendor", false)
                AppUtils.postalCode = ""
                AppUtils.cityName = ""
                // The database clear runs on its own thread and is not awaited, so the login
                // screen can open before it finishes.
                Thread(DatabaseClearer).start()
                AppUtils.emailAddress = ""
                AppUtils.sessionToken = ""
                AppUtils.deviceId = ""
                activity.startActivity(intent)
                activity.finish()
            }, DismissDialogListener)


    }
    /**
     * Shared singleton listener for the cancel button, and it ignores a null dialog.
     */
    object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(p0: DialogInterface?, p1: Int) {
            if (p0 != null) {
                p0.dismiss()
            }
        }

    }

}
