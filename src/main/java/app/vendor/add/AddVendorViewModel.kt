/*
 * Wraps the add-vendor and vendor-type network calls in Observables that send the request only
 * when subscribed. Both calls build a token argument from the stored access token and call
 * ApiService on the io scheduler. They relay results to the outer emitter on the main thread. The
 * fetched vendor-type list is first stored locally through VendorTypesSource, and it is relayed
 * only after that.
 */
package app.vendor.add

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.vendor_type.AddVendorRequest
import com.melnerex.zalvarix.model.vendor_type.AddVendorResponse
import com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

public class AddVendorViewModel(_context: Context) :
    ViewModel() {

    @SuppressLint("CheckResult")
    fun addVendor(addVendorRequest: AddVendorRequest): Observable<AddVendorResponse> {

        // Stays empty when no token is stored. Otherwise it becomes "token " followed by the
        // stored value, so abc123 gives "token abc123".
        var token: String = ""
        val tokenPref = AppApplication.getSharedPref().getString("accessToken", "")!!
        if (!TextUtils.isEmpty(tokenPref)) {
            token =
                "token " + AppApplication.getSharedPref().getString("accessToken", "")!!
        }
        // Observable.create defers the call: nothing is sent until the returned Observable is
        // subscribed, and each subscription sends a new request.
        val source = AddVendorSource(token,addVendorRequest)
        return Observable.create(source)

    }

    inner class AddVendorSource(var token: String,val addVendorRequest:AddVendorRequest): ObservableOnSubscribe<AddVendorResponse> {
        override fun subscribe(emitter: ObservableEmitter<AddVendorResponse>) {

            // The request runs on the io scheduler, and its response or error is passed to the
            // outer emitter on the main thread.
            ServiceLocator
                .getInstance().create(ApiService::class.java)
                .addVendor(token, addVendorRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<AddVendorResponse> { response ->
                    emitter.onNext(response)
                }, Consumer<Throwable> { t->
                    emitter.onError(t)
                    Log.e("ZalvaRix","on error "+ t.toString())

                }, object : Action {
                    @Throws(Exception::class)
                    override fun run() {
                        Log.e("ZalvaRix","on complete")
                    }
                })
        }

    }

    @SuppressLint("CheckResult")
    fun getVendorTypes(): Observable<ArrayList<GetVendorTyppe>> {

        // Same token rule as addVendor: empty when nothing is stored, otherwise prefixed with
        // "token ".
        var token: String = ""
        val tokenPref = AppApplication.getSharedPref().getString("accessToken", "")!!
        if (!TextUtils.isEmpty(tokenPref)) {
            token =
                "token " + AppApplication.getSharedPref().getString("accessToken", "")!!
        }
        val source = object : ObservableOnSubscribe<ArrayList<GetVendorTyppe>> {
            override fun subscribe(emitter: ObservableEmitter<ArrayList<GetVendorTyppe>>) {
                ServiceLocator
                    .getInstance().create(ApiService::class.java)
                    .getVendorTypes(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<ArrayList<GetVendorTyppe>> {
                        @Throws(Exception::class)
                        override fun accept(vendorTypes: ArrayList<GetVendorTyppe>) {
                            try {
                                // Before relaying, the list goes through VendorTypesSource, which
                                // replaces the stored vendor types on a separate thread and then
                                // emits. VendorTypesConsumer then hands the fetched list to the
                                // outer emitter, so subscribers see it only after it is stored. If
                                // storing throws, the source only logs and the outer emitter
                                // receives nothing.
                                Observable.create(
                                    VendorTypesSource(vendorTypes))
                                    .subscribe(VendorTypesConsumer(emitter,vendorTypes),VendorTypesErrorHandler(emitter))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }, VendorTypesErrorConsumer(emitter), VendorTypesCompleteAction)
            }

        }
        return Observable.create(source)

    }

    /**
     * Forwards a failed vendor-type request to the outer emitter, then logs it.
     */
    class VendorTypesErrorConsumer(val emitter:ObservableEmitter<ArrayList<GetVendorTyppe>>) : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(t: Throwable) {
            emitter.onError(t)
            Log.e("ZalvaRix","on error "+ t.toString())

        }


    }

    /**
     * Shared completion action for the vendor-type request; it only writes a log line.
     */
    object VendorTypesCompleteAction : Action {
        @Throws(Exception::class)
        override fun run() {
            Log.e("ZalvaRix","on complete")
        }

    }

}
