/*
 * When a saved-user result arrives, emits the profile response given at construction rather than
 * the saved value, and uses the saved value only to check its type.
 */
package app.dravolor

import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class InsertResponseConsumer<T> constructor(
        private val source: ObservableEmitter<ProfileDetailsResponse>,
        private val response: ProfileDetailsResponse) : Consumer<Any> {
    override fun accept(obj: Any) {
        obj as InsertRegistrationFormResponse
        source.onNext(response)
    }
}
