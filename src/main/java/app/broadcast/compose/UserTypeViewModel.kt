/*
 * Wraps the broadcast user-type request in an Observable for the fragment. fetchUserTypes sets the
 * header value from the stored access token. On each subscription it calls getBroadcastUserTypes
 * on the IO scheduler and observes on the main thread; UserTypeSuccessObserver passes the list to
 * this observable's emitter, and UserTypeErrorObserver logs failures.
 */
package app.broadcast.compose

import android.content.Context
import android.text.TextUtils
import app.dialog.getStringPreference
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.broadcast.GetUserTypeResponse

class UserTypeViewModel(_context: Context) {
    /**
     * Kept between calls: when the stored token is empty this keeps its earlier value, which is an
     * empty string on the first call.
     */
    var accessToken: String = ""
    fun fetchUserTypes(): io.reactivex.Observable<ArrayList<GetUserTypeResponse>> {
        val accessToken: String = getStringPreference("accessToken", "")
        // The check reads getStringPreference while the value comes from AppApplication's shared
        // preferences; the header becomes "token " followed by that value.
        if (!TextUtils.isEmpty(accessToken))
            this@UserTypeViewModel.accessToken = "token ${AppApplication.getSharedPref()
                .getString("accessToken", "")!!}"
        // No request is sent here; each subscriber to the returned Observable triggers its own
        // call.
        return io.reactivex.Observable.create(object : io.reactivex.ObservableOnSubscribe<ArrayList<GetUserTypeResponse>> {

            override fun subscribe(emitter: io.reactivex.ObservableEmitter<ArrayList<GetUserTypeResponse>>) {

                ServiceLocator.getClient().create(ApiService::class.java).getBroadcastUserTypes(this@UserTypeViewModel.accessToken)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(UserTypeSuccessObserver(emitter), UserTypeErrorObserver(emitter), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            }
        })
    }
}
