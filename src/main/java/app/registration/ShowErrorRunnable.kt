/*
 * Closes the activity's progress dialog, then shows the error through the activity's static
 * showError helper. AgentSearchErrorConsumer runs it on the UI thread.
 */
package app.registration

import com.melnerex.zalvarix.presentation.registration_activity.RegistrationActivity

class ShowErrorRunnable(
    private val handler: AgentSearchErrorConsumer,
    private val error: Throwable
) : Runnable {
    override fun run() {
        handler.activity.dismissProgressDialog()
        RegistrationActivity.showError(handler.activity, error)
    }
}
