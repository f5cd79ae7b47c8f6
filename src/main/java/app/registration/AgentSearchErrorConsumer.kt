/*
 * Sends an agent search failure to the registration activity's UI thread, where ShowErrorRunnable
 * closes the progress dialog and shows the error.
 */
package app.registration

import com.melnerex.zalvarix.presentation.registration_activity.RegistrationActivity
import io.reactivex.functions.Consumer

class AgentSearchErrorConsumer(val activity: RegistrationActivity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        activity.runOnUiThread {
            ShowErrorRunnable(this, throwable).run()
        }
    }
}
