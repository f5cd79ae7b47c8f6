/*
 * Hands each error to the activity's UI thread, wrapped in a ShowRegistrationErrorRunnable built
 * from this consumer and the error.
 */
package app.registration

import com.melnerex.zalvarix.presentation.registration_activity.RegistrationActivity

class AgentFilterErrorConsumer(val activity: RegistrationActivity) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        activity.runOnUiThread(ShowRegistrationErrorRunnable(this, t))
    }
}
