/*
 * Runs on the UI thread after the plain existence lookup succeeds, once UserExistenceListener has
 * stored the response on the activity. It hides the progress dialog and saves the typed email and
 * user type to shared preferences. It also copies the realtor slug and user id into AppUtils and
 * opens the password screen when the message signals a match.
 */
package app.auth.user

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.base.AppUtils
import com.google.android.material.textfield.TextInputEditText
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.password.EnterPasswordActivity

class SaveEmailAndNavigateTask(private val host: UserExistenceListener) : Runnable {
    override fun run() {
        host.activity.dismissSecondaryProgressDialog()

        // The email is read from the field untrimmed, so the saved value can keep spaces that the
        // lookup request trimmed off.
        val emailAddress = (host.activity.findViewById<View>(R.id.edEmailAddress) as TextInputEditText).text.toString()
        val edit = AppApplication.getSharedPref().edit()
        edit.putString("emailid", emailAddress)
        edit.apply()


        // A null or empty slug or id leaves the AppUtils value from any earlier lookup unchanged
        // rather than clearing it.
        if (!TextUtils.isEmpty(host.activity.checkUserExistanceResponse.realtor_slug)) {
            AppUtils.realtorSlug = host.activity.checkUserExistanceResponse.realtor_slug
        }

        if (!TextUtils.isEmpty(host.activity.checkUserExistanceResponse.user_id)) {
            AppUtils.userId = host.activity.checkUserExistanceResponse.user_id
        }

        var lUserType = host.activity.checkUserExistanceResponse.user_type

        // As in the brand path, an empty type is stored as "Client".
        if (lUserType.isEmpty()) {
            lUserType = "Client"
        }
        val userTypeEdit = AppApplication.getSharedPref().edit()
        userTypeEdit.putString("usertype", lUserType)
        userTypeEdit.apply()

        // Either success message the lookup passes on (brokerage or brand) opens the password
        // screen; otherwise the user stays here.
        if (host.activity.checkUserExistanceResponse.message == host.activity.resources.getString(R.string.login_success_message) ||
            host.activity.checkUserExistanceResponse.message == "Email provided exists with brand") {
            val i = Intent(host.activity, EnterPasswordActivity::class.java)
            // The whole response travels under intent_is_user_exist, so the password screen
            // receives the same data this screen saw.
            i.putExtra("intent_is_user_exist", host.activity.checkUserExistanceResponse)
            host.activity.startActivity(i)
            host.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
}
