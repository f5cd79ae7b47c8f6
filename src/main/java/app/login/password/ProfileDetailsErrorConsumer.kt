/*
 * Forwards an error, cast to Throwable, as onError to the emitter that the given DetailsSubscriber
 * exposes.
 */
package app.login.password

import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import io.reactivex.functions.Consumer

class ProfileDetailsErrorConsumer<T>(
    private val subscriber: RealtorLoginSource<*>.DetailsSubscriber,
    response: ProfileDetailsResponse
) : Consumer<T> {
    override fun accept(throwable: T) {
        subscriber.emitter.onError(throwable as Throwable)
    }
}
