/*
 * Wraps the edit-vendor network call in an Observable that sends the request only when subscribed.
 * editVendor builds the token argument from the stored access token and passes it, with the vendor
 * ID and the request, to EditVendorSource. EditVendorSource calls ApiService on the io scheduler
 * and relays the response or error to the outer emitter on the main thread.
 */
package app.vendor.edit

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.vendor_type.AddVendorResponse
import com.melnerex.zalvarix.model.vendor_type.EditVendorRequest
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

public class VendorEditRepository(_context: Context) {

    /**
     * Inner class holding the call's arguments; each subscription to the Observable sends a new
     * edit request.
     */
    inner class EditVendorSource(val vendorID: String,var token: String,val editVendorRequest: EditVendorRequest) : ObservableOnSubscribe<AddVendorResponse> {
        override fun subscribe(emitter: ObservableEmitter<AddVendorResponse>) {
            ServiceLocator
                .getInstance().create(ApiService::class.java)
                .editVendor(vendorID,token,editVendorRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<AddVendorResponse> {response->
                    emitter.onNext(response)
                }, Consumer<Throwable> { t->
                    emitter.onError(t)
                    // Logged only after the error has been forwarded to the outer emitter.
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
    fun editVendor(vendorID:String,editVendorRequest: EditVendorRequest): Observable<AddVendorResponse> {

        // Stays empty when no access token is stored. Otherwise it becomes "token " plus the
        // stored value, so abc123 gives "token abc123".
        var token = ""
        val tokenPref: String = AppApplication.getSharedPref().getString("accessToken", "")!!
        if (!TextUtils.isEmpty(tokenPref)) {
            token = "token " + AppApplication.getSharedPref().getString("accessToken", "")!!
        }
        val source =  EditVendorSource(vendorID,token,editVendorRequest)
        return Observable.create(source)

    }
}
