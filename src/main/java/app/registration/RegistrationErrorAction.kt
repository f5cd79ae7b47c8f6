/*
 * Reports a failed account creation by hiding the progress dialog and then passing the error to
 * RegistrationActivity.showError.
 */
package app.registration

import com.melnerex.zalvarix.presentation.registration_activity.RegistrationActivity

class RegistrationErrorAction(
    private val owner: CreateAccountErrorConsumer<*>,
    private val error: Throwable
) : java.lang.Runnable {

    override fun run() {
        owner.activity.dismissProgressDialog()
        RegistrationActivity.showError(owner.activity, error)
    }
}
