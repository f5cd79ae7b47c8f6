/*
 * Exposes the move-vendor list fetched from ApiService as an Observable. The auth header is built
 * once per fetchMoveVendors call. The network request starts afresh for each subscriber, runs on
 * the io scheduler, and delivers its results on the main thread. Results and failures reach the
 * subscriber through the two consumer classes, while completion of the request goes only to
 * LogCompleteAction, which logs it.
 */
package app.currentproject

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.MoveVendorsList
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CurrentProjectViewModel : ViewModel {


    constructor(context: Context) {

    }


    fun fetchMoveVendors(): Observable<ArrayList<MoveVendorsList>> {

        // The token is read when fetchMoveVendors is called, not at subscription. A stored value
        // abc becomes "token abc", and with nothing stored accessToken stays empty.
        var accessToken = ""
        if (!TextUtils.isEmpty(AppApplication.sharedPref.getString("accessToken", "")!!)) {
            accessToken = "token " + AppApplication.sharedPref.getString("accessToken", "")!!
        }

        // create runs this block on every subscribe, so each subscriber triggers its own request.
        return Observable.create(ObservableOnSubscribe<ArrayList<MoveVendorsList>> { emitter ->
            ServiceLocator.getClient().create(ApiService::class.java)
                    .getMoveVendors(accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            VendorsSuccessConsumer(emitter),
                            VendorsErrorConsumer(emitter),
                            LogCompleteAction)
        })
    }

    private class VendorsSuccessConsumer(private val emitter: ObservableEmitter<ArrayList<MoveVendorsList>>) : Consumer<ArrayList<MoveVendorsList>> {
        @Throws(Exception::class)
        override fun accept(vendorsList: ArrayList<MoveVendorsList>) {
            Log.e("Relocator", "on success")
            // Each list from the request is passed straight to the subscriber.
            emitter.onNext(vendorsList)
        }
    }

    private class VendorsErrorConsumer(private val emitter: ObservableEmitter<ArrayList<MoveVendorsList>>) : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            // onError ends the outer stream, so the subscriber gets no further lists after a
            // failure.
            emitter.onError(throwable)
            Log.e("Relocator", "on error " + throwable.message)
        }
    }

    /**
     * A single stateless object is enough, so every call shares it.
     */
    private object LogCompleteAction : Action {
        override fun run() {
            Log.e("Relocator", "on complete")
        }
    }
 }
