/*
 * Performs the realtor login request and turns its reply into a stream of ProfileDetailsResponse.
 * subscribe runs realtorLogin on the io scheduler and delivers on the main thread, sending a reply
 * to DetailsSubscriber and a failure to ProfileDetailsErrorLogger. DetailsSubscriber runs the
 * reply through a ProfileListSource, whose success and error consumers write back to the outer
 * emitter it exposes.
 */
package app.login.password

import android.util.Log
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import app.dravolor.ProfileListSource
import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers

class RealtorLoginSource<T>(
    private val repository: ValidationStore,
    private val userId: String,
    private val authToken: String,
    private val realtorSlug: String
) : ObservableOnSubscribe<ProfileDetailsResponse> {

    override fun subscribe(emitter: ObservableEmitter<ProfileDetailsResponse>) {
        // A new ApiService is created from the shared Retrofit instance on each subscription.
        ServiceLocator.instance.retrofit().create(ApiService::class.java)
            .realtorLogin(userId, authToken, realtorSlug)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DetailsSubscriber(emitter), ProfileDetailsErrorLogger(emitter))
    }

    inner class DetailsSubscriber(val emitter: ObservableEmitter<ProfileDetailsResponse>) : Consumer<ProfileDetailsResponse> {

        @Throws(Exception::class)
        override fun accept(details: ProfileDetailsResponse) {
            Log.e("ZalvaRix", "on success")
            try {
                // When user is null nothing is emitted, so the outer stream gets neither a value
                // nor an error.
                if (details.user != null) {
                    // Subscribed at once; each item ProfileListSource emits makes the success
                    // consumer emit the original details, not that item.
                    ObservableCreate(
                        ProfileListSource(arrayListOf(details))
                    ).subscribe(
                        ProfileDetailsSuccessConsumer(this, details),
                        ProfileDetailsErrorConsumer(this, details)
                    )
                }
            } catch (e: Exception) {
                // Exceptions thrown here are only printed and do not reach the emitter.
                e.printStackTrace()
            }

        }
    }

    private class ProfileDetailsErrorLogger<T>(private val emitter: ObservableEmitter<ProfileDetailsResponse>) : Consumer<T> {
        @Throws(Exception::class)
        override fun accept(throwable: T) {
            emitter.onError(throwable as Throwable)
            Log.e("ZalvaRix", "on error " + throwable.message)
        }
    }

}
