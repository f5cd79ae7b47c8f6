/*
 * Success handler for the phone update call that logs, then passes the response on to the
 * observable's emitter.
 */
package app.settings.registration

import android.util.Log
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class SuccessConsumer(val emitter: ObservableEmitter<InsertRegistrationFormResponse>) : Consumer<Any> {
    override fun accept(t: Any?) {
        Log.e("HomeShift", "on success")
        // t must be an InsertRegistrationFormResponse, or the cast throws.
        emitter.onNext(t as InsertRegistrationFormResponse)
    }
}
