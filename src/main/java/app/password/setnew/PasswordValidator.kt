/*
 * Holds a stream of validation results and names result codes 1 to 4, which ValidationConsumer
 * maps to field errors.
 */
package app.password.setnew

import android.content.Context
import io.reactivex.subjects.ReplaySubject

class PasswordValidator(context: Context)
{
    /**
     * A ReplaySubject gives every earlier result to each new subscriber.
     */
    var validations: ReplaySubject<ValidationResult>
    var codeNewPassword: Int = 1
    var codeConfirmPassword: Int = 2
    var codeConfirmMismatch: Int = 3
    var codeNewPasswordMismatch: Int = 4

    init
    {
        validations = ReplaySubject.create()
    }

    class ValidationResult(var resultCode: Int, var message: String)
}
