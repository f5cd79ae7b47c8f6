/*
 * Error handler for the phone update call that passes the failure on to the observable's emitter
 * and logs its message.
 */
package app.settings.registration

import android.util.Log
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class ErrorConsumer(val emitter: ObservableEmitter<InsertRegistrationFormResponse>) : Consumer<Any> {
    override fun accept(t: Any?) {
        // t must be a Throwable, or the cast throws.
        emitter.onError(t as Throwable)
        Log.e("HomeShift", "on error ${t.message}")
    }
}
