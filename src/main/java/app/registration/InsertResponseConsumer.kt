/*
 * On each value it casts to InsertRegistrationFormResponse, which throws ClassCastException for
 * any other type. It then emits the response stored at construction, not the value it received.
 */
package app.registration

import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class InsertResponseConsumer(
    val source: ObservableEmitter<InsertRegistrationFormResponse>,
    private val response: InsertRegistrationFormResponse
) : Consumer<Any> {
    override fun accept(t: Any) {
        val registrationFormResponse: InsertRegistrationFormResponse =
            t as InsertRegistrationFormResponse
        source.onNext(this.response)
    }
}
