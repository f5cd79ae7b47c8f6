/*
 * Acts on a form Validation. Any non-zero code shows its message in an error dialog. Code 0 runs
 * further checks on the email field and the selected agent's name, shows a toast for each failure,
 * and submits the registration through the view model only if none failed. The brand slug is
 * chosen by app name. The submission's outcome goes to AccountCreatedConsumer or
 * CreateAccountErrorConsumer.
 */
package app.registration

import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.dialog.showIconDialogWithCancel
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.registration_activity.RegistrationActivity
import io.reactivex.functions.Consumer
import app.network.AppConstants

internal class RegistrationResultConsumer(private val activity: RegistrationActivity) :
        Consumer<RegistrationRepository.Validation> {

    override fun accept(validation: RegistrationRepository.Validation) {
        when(validation.code){
            0->{

                val createAccountBtn = activity.findViewById<View>(R.id.btnCreateAccount) as TextView
                // The create-account button is made clickable again as soon as code 0 arrives,
                // before the checks below run.
                createAccountBtn.isClickable = true

                var id = activity.selectedAgent.id

                // TextUtils.isEmpty treats null as empty, so a missing agent id is sent as an
                // empty string.
                if (TextUtils.isEmpty(id)) {
                    id = ""
                }

                // A null agent name is also turned into an empty string, and the check further
                // down then blocks submission.
                var agentName = activity.selectedAgent.name

                if (TextUtils.isEmpty(agentName)) {
                    agentName = ""
                }

                // set to true when a check fails
                var isValid = false
                // Despite its name, isValid becomes true when any check fails, and submission
                // happens only while it stays false.
                if (!TextUtils.isEmpty((activity.findViewById<View>(R.id.edEnterEmail) as
                                EditText).text)) {

                    if (!Patterns.EMAIL_ADDRESS.matcher((activity
                                .findViewById<View>(R.id.edEnterEmail) as EditText).text).matches())
                    {
                        isValid = true
                        Toast.makeText(activity, activity.resources
                            .getString(R.string.empty_email), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // An empty email field takes this branch; a non-empty but malformed email
                    // takes the branch above.
                    isValid = true
                    Toast.makeText(activity, activity.resources
                        .getString(R.string.err_email_invalid), Toast.LENGTH_SHORT).show()
                }
                // This check runs even after an email failure, so both toasts can appear together.
                if (TextUtils.isEmpty(agentName)) {
                    isValid = true
                    Toast.makeText(activity, activity.resources
                        .getString(R.string.empty_agent_name), Toast.LENGTH_SHORT).show()
                }

                // For example, an app_name of "C21" uses the activity's brandSlug, while any name
                // outside the three listed uses AppConstants.brandSlug.
                val brandSlug: String = if (activity.resources.getString(R.string.app_name) != "C21"
                    && activity.resources.getString(R.string.app_name) != "Realty ONE Group"
                    && activity.resources.getString(R.string.app_name) != "BHHS Forever Concierge") AppConstants.brandSlug
                    else activity.brandSlug

                if (!isValid)
                    try {

                        activity
                            .showProgressDialog()

                        val j = activity.registrationViewModel
                        val email = (activity.findViewById<View>(R.id.edEnterEmail) as EditText).text.toString()
                        val password = (activity.findViewById<View>(R.id.edEnterPassword) as EditText).text.toString()
                        val fName = (activity.findViewById<View>(R.id.edEnterFirstName) as EditText).text.toString()
                        val lName = (activity.findViewById<View>(R.id.edEnterLastName) as EditText).text.toString()
                        val phoneNumber = (activity.findViewById<View>(R.id.edEnterPhoneNumber) as EditText).text.toString()
                        // The fields are read again here without trimming, so spaces around the
                        // email or names are sent as entered. The last argument is always an empty
                        // string.
                        j.insertRegistrationForm(email, brandSlug,
                                password, id, fName, lName, phoneNumber, agentName, "")
                            .subscribe(
                                AccountCreatedConsumer(
                                    activity
                                ),
                                CreateAccountErrorConsumer<Throwable>(
                                    activity
                                )
                            )

                    } catch (exp: Exception) {
                        // A synchronous exception from building or subscribing is printed and not
                        // rethrown.
                        exp.printStackTrace()
                    }
            }

            else ->{
                // Shows the validation message for any non-zero code. Both button actions are
                // empty lambdas.
                showIconDialogWithCancel(activity, "red", "Error",
                    validation.message, "Ok", { }, "No", { })
            }
        }
    }
}
