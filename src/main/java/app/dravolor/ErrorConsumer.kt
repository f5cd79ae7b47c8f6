/*
 * Forwards any error it receives to the emitter, ending that stream with it.
 */
package app.dravolor

import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class ErrorConsumer<T> constructor(private val source: ObservableEmitter<ProfileDetailsResponse>) : Consumer<Any> {
    override fun accept(obj: Any?) {
        // The cast throws if the item is not a Throwable.
        obj as Throwable
        source.onError(obj)
    }
}
