/*
 * Shows the account-created dialog and, when its button is pressed, moves the user on to the home
 * screen. AccountCreatedConsumer stores the registration response on the activity and then posts
 * this Runnable to the UI thread. run hides the progress dialog and builds the dialog from string
 * resources. The button's ActionIntent reads the stored response, requests the FCM token (whose
 * listener registers the device) and starts HomeActivity. The cancel button does nothing.
 */
package app.registration

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.base.AppUtils
import app.dialog.logKeyValue
import app.dialog.showIconDialogWithCancel
import com.google.firebase.iid.FirebaseInstanceId
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity

class AccountCreatedAction(
    private val owner: AccountCreatedConsumer<*>
) : Runnable {

    override fun run() {
        owner.activity.dismissProgressDialog()


        val title = owner.activity.resources.getString(R.string.txt_account_created)
        val message = owner.activity.resources.getString(R.string.txt_account_created_description)
        val positiveButtonText = owner.activity.resources.getString(R.string.txt_got_it)

        showIconDialogWithCancel(
            activity = owner.activity,
            icon_color = "green",
            dialog_title = title,
            dialog_description = message,
            btn_text = positiveButtonText,
            onButtonClick = ActionIntent(owner),
            isCrossDisplay = "No",
            onCancelClick = NoOpClickListener
        )
    }

    // Stores the new account's data, requests the FCM token and opens the home screen
    private class ActionIntent(
        private val owner: AccountCreatedConsumer<*>
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val activity = owner.activity
            // Reads the response that AccountCreatedConsumer stored before posting this action;
            // token, client_type, email, site_name and phone must all be non-null or the !!
            // operators throw here.
            val token = activity.insertRegistrationFormResponse.token!!
            logKeyValue("accessToken", token)

            // A null or empty name becomes an empty string, so a first name of "" and a last name
            // of "B" give the full name " B" with a leading space.
            val firstName =
                if (activity.insertRegistrationFormResponse.first_name != null
                    && !TextUtils.isEmpty(activity.insertRegistrationFormResponse.first_name)
                ) activity.insertRegistrationFormResponse.first_name!! else ""
            val lastName =
                if (activity.insertRegistrationFormResponse.last_name != null
                    && !TextUtils.isEmpty(activity.insertRegistrationFormResponse.last_name)
                ) activity.insertRegistrationFormResponse.last_name!! else ""

            // The token request completes asynchronously, so device registration can finish after
            // HomeActivity has already started.
            FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener(FcmTokenCompleteListener(activity, "$firstName $lastName"))

            val clientType = activity.insertRegistrationFormResponse.client_type!!
            logKeyValue("clienttype", clientType)
            val email = activity.insertRegistrationFormResponse.email!!
            logKeyValue("edit_email_end", email)
            // AppUtils.sessionToken is set from site_name, not from token.
            AppUtils.sessionToken = activity.insertRegistrationFormResponse.site_name!!
            val phone = activity.insertRegistrationFormResponse.phone!!
            logKeyValue("edit_phone_end", phone)

            activity.runOnUiThread {
                val intent = Intent(activity, HomeActivity::class.java)
                // CLEAR_TOP removes activities above an existing HomeActivity, and finish()
                // removes the registration screen so Back does not return to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) { /* no-op */
        }
    }
}
