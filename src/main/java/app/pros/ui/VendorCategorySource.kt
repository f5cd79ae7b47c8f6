/*
 * Wraps the vendor category API call in an Observable for a ViewModel. fetchVendorCategories reads
 * the stored access token and hands it to CategorySubscriber. CategorySubscriber makes the request
 * on subscription, running it on the io scheduler and delivering results on the Android main
 * thread. SuccessConsumer and ErrorConsumer forward each result or error into the outer
 * Observable's emitter. CompleteAction only logs, so completion of the inner call is never passed
 * on.
 */
package app.pros.ui

import android.text.TextUtils
import android.util.Log
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.vendor_category.GetVendorCategoryResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

@Suppress("DEPRECATION")
class VendorCategorySource : androidx.lifecycle.ViewModel() {

    private val vendorCategoryResponses = arrayListOf<GetVendorCategoryResponse>()


    fun fetchVendorCategories(): Observable<ArrayList<GetVendorCategoryResponse>> {
        var accessToken = ""
        // A stored token "abc" becomes "token abc". When no token is stored, accessToken stays
        // empty.
        if (!TextUtils.isEmpty(AppApplication.askSharedPreferences().getString("accessToken", "")!!)) {
            accessToken = "token ${AppApplication.askSharedPreferences().getString("accessToken", "")!!}"
        }
        // The token is read now, but the network request is only made each time the returned
        // Observable is subscribed.
        return Observable.create(CategorySubscriber(accessToken))
    }

    class CategorySubscriber(private val accessToken: String): ObservableOnSubscribe<ArrayList<GetVendorCategoryResponse>> {

        /**
         * Every subscription to the outer Observable starts a separate inner request.
         */
        override fun subscribe(emitter: ObservableEmitter<ArrayList<GetVendorCategoryResponse>>) {
            ServiceLocator.networkService()
                    .create(ApiService::class.java)
                    .getVendorCategories(accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            SuccessConsumer(emitter),
                            ErrorConsumer(emitter),
                            CompleteAction,
                            Functions.emptyConsumer()
                    )
        }


    }

    class SuccessConsumer(private val emitter: ObservableEmitter<ArrayList<GetVendorCategoryResponse>>): Consumer<Any> {

        override fun accept(t: Any?) {
            // This is an unchecked cast. If any other type arrives, a ClassCastException is thrown
            // inside the consumer.
            val vendor = t as ArrayList<GetVendorCategoryResponse>
            emitter.onNext(vendor)
        }

    }

    class ErrorConsumer(private val emitter: ObservableEmitter<ArrayList<GetVendorCategoryResponse>>): Consumer<Any> {

        override fun accept(t: Any?) {

            val throwable = t as Throwable
            // The error ends the outer Observable first, and the message is logged afterwards.
            emitter.onError(throwable)

            Log.e("ZalvaRix", "on error " + throwable.message)

        }

    }

    object CompleteAction: Action {

        override fun run() {
            // Completion is only logged here, so subscribers of the outer Observable never receive
            // onComplete.
            Log.e("ZalvaRix", "on complete")
        }

    }
}
