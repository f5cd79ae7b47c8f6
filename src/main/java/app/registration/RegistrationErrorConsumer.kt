/*
 * Forwards each registration error to ErrorUiRunnable on the activity's UI thread, which dismisses
 * the progress dialog and shows the error.
 */
package app.registration

import com.melnerex.zalvarix.presentation.registration_activity.RegistrationActivity
import io.reactivex.functions.Consumer

internal class RegistrationErrorConsumer(val activity: RegistrationActivity) :
    Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        activity.runOnUiThread(ErrorUiRunnable(this, throwable))
    }
}
