/*
 * Runs on the UI thread after the brand-aware existence lookup succeeds, reading the response
 * already stored on the host's activity in checkUserExistanceResponse. It hides the secondary
 * progress dialog and saves the typed email, user type and brokerage slug to shared preferences.
 * It then opens the password screen only when the response message signals a match.
 */
package app.auth.user

import android.content.Intent
import android.util.Log
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.password.EnterPasswordActivity

class BrandExistNavigateTask(private val host: UserExistResultHandler) : Runnable {
    override fun run() {
        Log.e("HomeShift", "ISUSEREXISTWITHBRAND:SUCCESS" + host.activity.checkUserExistanceResponse)
        host.activity.dismissSecondaryProgressDialog()
        val emailAddress = (host.activity.findViewById<View>(R.id.edEmailAddress) as TextInputEditText).text.toString()
        val edit = AppApplication.getSharedPref().edit()
        edit.putString("emailid", emailAddress)
        edit.apply()

        var lUserType = host.activity.checkUserExistanceResponse.user_type

        // An empty user type is saved as "Client", so the stored value is never empty: "" becomes
        // "Client", while "Agent" is kept as is.
        if (lUserType.isEmpty()) {
            lUserType = "Client"
        }

        val userTypeEdit = AppApplication.getSharedPref().edit()
        userTypeEdit.putString("usertype", lUserType)
        userTypeEdit.apply()
        // A null brokerage slug is stored as an empty string rather than skipped, so a slug saved
        // by an earlier lookup is overwritten.
        val brokerageSlug = host.activity.checkUserExistanceResponse.brokerage_slug ?: ""
        val brokerageEdit = AppApplication.getSharedPref().edit()
        brokerageEdit.putString("c21_brokerage_slug", brokerageSlug)
        brokerageEdit.apply()
        // Either the localized success message or the literal brand message opens the password
        // screen with the whole response as an extra. Any other message leaves the user on this
        // screen with the dialog already dismissed.
        if (host.activity.checkUserExistanceResponse.message ==
            host.activity.resources.getString(R.string.login_success_message) ||
            host.activity.checkUserExistanceResponse.message ==
            "Email provided exists with brand"
        ) {
            val i = Intent(host.activity, EnterPasswordActivity::class.java)
            i.putExtra("intent_is_user_exist", host.activity.checkUserExistanceResponse)
            host.activity.startActivity(i)
            host.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
}
