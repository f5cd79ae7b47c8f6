/*
 * Emits the details captured at construction to the subscriber's emitter and ignores the value it
 * receives.
 */
package app.login.password

import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import io.reactivex.functions.Consumer

class ProfileDetailsSuccessConsumer<T>(
    private val subscriber: RealtorLoginSource<*>.DetailsSubscriber,
    private val details: ProfileDetailsResponse
) : Consumer<T> {
    override fun accept(response: T) {
        subscriber.emitter.onNext(details)
    }
}
