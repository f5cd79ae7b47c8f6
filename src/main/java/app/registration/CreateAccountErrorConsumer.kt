/*
 * Hands each Rx error, with this consumer, to a RegistrationErrorAction run on the registration
 * activity's UI thread.
 */
package app.registration

import io.reactivex.functions.Consumer
import com.melnerex.zalvarix.presentation.registration_activity.RegistrationActivity

class CreateAccountErrorConsumer<T>(val activity: RegistrationActivity) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        activity.runOnUiThread(
            RegistrationErrorAction(this, it)
        )
    }
}
