/*
 * Closes the registration activity's progress dialog, then shows the consumer's error on that
 * activity.
 */
package app.registration

import com.melnerex.zalvarix.presentation.registration_activity.RegistrationActivity

internal class ErrorUiRunnable(private val owner: RegistrationErrorConsumer, private val error: Throwable) : Runnable {

    override fun run() {
        owner.activity.dismissProgressDialog()
        RegistrationActivity.showError(owner.activity, error)
    }
}
