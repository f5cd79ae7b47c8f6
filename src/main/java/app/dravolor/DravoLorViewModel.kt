/*
 * Builds an observable that fetches profile details for a slug, replaces the locally stored
 * profiles with them and then emits the fetched list. The request runs on the io scheduler and its
 * result is observed on the main thread, where ProfileListSource is subscribed to store it.
 * ListSuccessConsumer emits the list once storing succeeds, and ProfileErrorConsumer turns a
 * failure in either step into onError.
 */
package app.dravolor

import androidx.lifecycle.ViewModel
import app.network.ServiceLocator as ApiClient
import com.zalvarix.api.ApiService
import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class DravoLorViewModel : ViewModel() {

    /**
     * Nothing runs until subscription, and each subscriber starts its own request; completion of
     * the request is only logged and never reaches the emitter.
     */
    fun loadProfiles(slug: String?): Observable<ArrayList<ProfileDetailsResponse>> {
        return Observable.create(object :
            ObservableOnSubscribe<ArrayList<ProfileDetailsResponse>> {

            override fun subscribe(emitter: ObservableEmitter<ArrayList<ProfileDetailsResponse>>) {

                ApiClient.getClient()
                    .create(ApiService::class.java)
                    .getRealtorList(slug!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { profileList ->
                        // Store the fetched profiles locally before emitting them
                        Observable.create(
                            ProfileListSource(profileList)
                        )
                            .subscribe(
                                ListSuccessConsumer(emitter, profileList),
                                ProfileErrorConsumer(emitter)
                            )
                    }, ProfileErrorConsumer(emitter),
                        CompleteLogAction
                    )
            }
        })
    }
}
