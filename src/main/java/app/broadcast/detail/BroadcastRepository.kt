/*
 * Observable source that starts a new thread running RegistrationResultTask on every subscribe.
 */
package app.broadcast.detail

import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal object BroadcastRepository : ObservableOnSubscribe<InsertRegistrationFormResponse?> {
    override fun subscribe(p0: ObservableEmitter<InsertRegistrationFormResponse?>) {

        val r = RegistrationResultTask(p0)
        // The stored form is emitted from this new thread, not from the subscribing thread.
        Thread(r).start()

    }
}
