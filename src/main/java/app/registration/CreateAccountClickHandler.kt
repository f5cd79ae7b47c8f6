/*
 * When the create-account action fires, checks the registration form and emits exactly one
 * Validation on the view model's validations stream. Fields are checked in a fixed order: first
 * name, last name, phone number, then password. Only the first empty one is reported, with its
 * field's error code. If all are filled, code 0 is emitted with the correct-credential message.
 */
package app.registration

import android.view.View
import android.widget.EditText
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.registration_activity.RegistrationActivity
import rx.functions.Action1

internal class CreateAccountClickHandler(private val activity: RegistrationActivity) :
        Action1<Void> {

    override fun call(v : Void?) {

        val j = activity.registrationViewModel
        // The email is trimmed like the names, but none of the branches below checks it.
        val emailId = (activity.findViewById<View>(R.id.edEnterEmail) as EditText).text.toString().trim()
        val fName = (activity.findViewById<View>(R.id.edEnterFirstName) as EditText).text.toString().trim()
        val lName = (activity.findViewById<View>(R.id.edEnterLastName) as EditText).text.toString().trim()
        // Phone and password are not trimmed, so a value made only of spaces counts as filled,
        // unlike the names.
        val phoneNumber = (activity.findViewById<View>(R.id.edEnterPhoneNumber) as EditText).text.toString()
        val password = (activity.findViewById<View>(R.id.edEnterPassword) as EditText).text.toString()
        // Only the first failing check is reported; for example, empty first and last names
        // produce only the first-name error code.
        when {
            fName.isEmpty() -> j.validations.onNext(
                RegistrationRepository.Validation(
                    j.firstNameErrorCode,
                    (AppApplication.instance.resources.getString(R.string.empty_first_name))
                )
            )
            lName.isEmpty() -> j.validations.onNext(
                RegistrationRepository.Validation(
                    j.lastNameErrorCode,
                    (AppApplication.instance.resources.getString(R.string.empty_last_name))
                )
            )
            phoneNumber.isEmpty() -> j.validations.onNext(
                RegistrationRepository.Validation(
                    j.phoneNumberErrorCode,
                    (AppApplication.instance.resources.getString(R.string.empty_phone_number))
                )
            )
            password.isEmpty() -> j.validations.onNext(
                RegistrationRepository.Validation(
                    j.passwordErrorCode,
                    (AppApplication.instance.resources.getString(R.string.empty_password))
                )
            )
            else -> j.validations.onNext(
                RegistrationRepository.Validation(
                    0,
                    (AppApplication.instance.resources.getString(R.string.correct_credential))
                )
            )
        }
    }
}
