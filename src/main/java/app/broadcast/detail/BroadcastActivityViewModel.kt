package app.broadcast.detail

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import app.network.APIRequest
import app.network.DeletePostInterface
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.StringModelResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BroadcastActivityViewModel : ViewModel() {
    private var authHeader: String = ""

    @SuppressLint("CheckResult")
    fun requestWithId(id: String): Observable<StringModelResponse> {

        // The header is set only when a token is stored; otherwise the previous value, initially
        // empty, is sent.
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)) {
            authHeader = "token " + AppApplication.getSharedPref().getString(
                "accessToken", "")!!
        }


        // Each subscriber starts its own delete call on the IO scheduler; results and errors are
        // forwarded on the main thread, and completion is never forwarded.
        return Observable.create<StringModelResponse> { emitter ->
            APIRequest.getInstance().createService(DeletePostInterface::class.java)
                .deletePostById(id, authHeader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SuccessConsumer(emitter), ErrorConsumer(
                        emitter
                    ), {}
                ) {

                }
        }



    }

}
