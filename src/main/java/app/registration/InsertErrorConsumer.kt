/*
 * Forwards a failure of the inner registration stream to the outer form emitter, ending that
 * stream with the error.
 */
package app.registration

import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class InsertErrorConsumer(
    val source: ObservableEmitter<InsertRegistrationFormResponse>
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        source.onError(t)
    }
}
