/*
 * Does the same as ShowErrorRunnable but reaches the activity through an AgentFilterErrorConsumer:
 * it dismisses the progress dialog, then shows the error.
 */
package app.registration

import com.melnerex.zalvarix.presentation.registration_activity.RegistrationActivity

class ShowRegistrationErrorRunnable(
    private val handler: AgentFilterErrorConsumer,
    private val error: Throwable
) : Runnable {
    override fun run() {
        handler.activity.dismissProgressDialog()
        RegistrationActivity.showError(handler.activity, error)
    }
}
