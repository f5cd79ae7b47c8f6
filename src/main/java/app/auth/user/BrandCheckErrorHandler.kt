/*
 * Handles a failed brand-existence check on the login or sign-up screen. It logs the failure,
 * closes the secondary progress dialog and asks the activity to turn the throwable into a message.
 * If that message says the email is not known to the brokerage, it matches either the resource
 * string or the literal text, and the handler opens the agent-or-customer screen with the brand
 * flag set. Any other non-empty message is shown in a red error dialog.
 */
package app.auth.user

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.google.android.material.textfield.TextInputEditText
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.agent_or_customer.AgentOrCustomerActivity
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity
import io.reactivex.functions.Consumer
import unnamed.DialogDismissListener
import app.dialog.showIconDialogWithCancel

class BrandCheckErrorHandler(val activity: LoginorSignUpActivity) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        val msg = "ISUSEREXISTWITHBRAND:FAIL" + throwable
        Log.e("ZalvaRix", msg)
        activity.dismissSecondaryProgressDialog()
        try {
            // handleError may return null or empty text. Either one skips all UI, so nothing is
            // shown for errors it does not turn into text.
            val error = activity.handleError(throwable, activity, activity)
            if (!("" == error || error == null)) {
                // A user unknown to the brokerage goes on to choose agent or customer
                if (error == activity.resources.getString(R.string.err_not_exist_with_brand) || error == "Email provided is Not exists with brokerage") {
                    val intent = Intent(activity, AgentOrCustomerActivity::class.java)
                    // The email is read from the input field when the failure arrives, not taken
                    // from the request that failed.
                    intent.putExtra("email", activity.findViewById<TextInputEditText>(R.id.edEmailAddress).text.toString())
                    intent.putExtra("isBrand", true)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                } else if (!TextUtils.isEmpty(error)) {

                    val title = "Error"
                    val message = error
                    val action = "Ok"
                    val action2 = "No"

                    // Ok is wired to DISMISS and No to NO_OP.
                    showIconDialogWithCancel(activity, "red",
                            title, message, action, DialogDismissListener.DISMISS, action2, DialogDismissListener.NO_OP)
                }

            }
        } catch (e: Exception) {
            // Exceptions from handleError or the navigation are logged and swallowed, so accept
            // does not throw back into the Rx chain.
            Log.e("ZalvaRix", e.toString())
        }
    }
}
