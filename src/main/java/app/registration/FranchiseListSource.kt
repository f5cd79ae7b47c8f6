/*
 * Wraps the franchise list request, made with a fixed brand slug, as an Observable source. On
 * success the response is fed into a second stream built from FranchiseListSubscriber. Each item
 * that stream emits makes FranchiseSuccessConsumer push the original response to franchiseSource,
 * and its errors go through FranchiseErrorConsumer. Errors from the request itself reach the same
 * emitter through FranchiseLogErrorConsumer.
 */
package app.registration

import android.util.Log
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.model.is_user_exist_with_brand.GetFranchiseListResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FranchiseListSource(val repository: RegistrationRepository) :
    ObservableOnSubscribe<ArrayList<GetFranchiseListResponse>> {

    override fun subscribe(franchiseSource: ObservableEmitter<ArrayList<GetFranchiseListResponse>>) {

        // Both completion Actions are empty, so franchiseSource is never completed here;
        // subscribers only ever see items or an error.
        ServiceLocator.getRetrofit().create(ApiService::class.java).getFranchiseList("realtyonegroup")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { response ->
                    Log.e("Relocator", "on success")
                    // An exception thrown while building or subscribing to the inner stream is
                    // only printed and does not reach franchiseSource.
                    try {
                        Observable.create(
                            FranchiseListSubscriber(response)
                        )
                            .subscribe(
                                FranchiseSuccessConsumer(franchiseSource, response),
                                FranchiseErrorConsumer(franchiseSource),
                                Action { },
                                Consumer { })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                FranchiseLogErrorConsumer(franchiseSource),
                Action { },
                Consumer { })
    }

    class FranchiseLogErrorConsumer(
        val emitter: ObservableEmitter<ArrayList<GetFranchiseListResponse>>
    ) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            emitter.onError(throwable)
            Log.e("Relocator", "on error ${throwable.message}")
        }
    }
}
