/*
 * Validates the typed email whenever it is triggered, ignoring the event value, and pushes exactly
 * one Validation onto the view model's validations stream, which EmailSubmitHandler consumes.
 * Failures carry the view model's state as their code, and success carries 0.
 */
package app.auth.user

import android.util.Patterns
import com.google.android.material.textfield.TextInputEditText
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity
import rx.functions.Action1

class EmailValidationListener(private val context: LoginorSignUpActivity) : Action1<Any?> {
    override fun call(ignore: Any?) {
        context.loginorSignUpViewModel.apply {
            val rawAddress = this@EmailValidationListener.context.findViewById<TextInputEditText>(R.id.edEmailAddress).text.toString().trim()
            when {
                rawAddress.isEmpty() -> validations.onNext(LoginValidator.Validation(state, AppApplication.instance.resources.getString(R.string.empty_email)))
                !Patterns.EMAIL_ADDRESS.matcher(rawAddress.trim()).matches() -> validations.onNext(LoginValidator.Validation(state, AppApplication.instance.resources.getString(R.string.str_incorrect_email)))
                else -> validations.onNext(LoginValidator.Validation(0, AppApplication.instance.resources.getString(R.string.correct_credential)))
            }
        }
    }
}
