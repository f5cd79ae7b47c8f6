/*
 * Builds an Observable for changing the password. Each subscription calls
 * ApiService.changePassword on the io scheduler with the access token and the old and new
 * passwords. It passes the response or the error to the outer emitter on the main thread through
 * the ChangePassword consumers.
 */
package app.password.update

import android.content.Context
import android.text.TextUtils
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.requestEmailOTP.RequestEmailOTPResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class UpdatePasswordRepository(context: Context) 
{
    /**
     * Stays empty while no token is stored; once set, for example stored abc gives "token abc", it
     * keeps that value even if the stored token is later cleared.
     */
    var accessToken = ""
    fun changePassword(oldPassword: String, newPassword: String): Observable<RequestEmailOTPResponse> {
        // The token is read when changePassword is called, not when the returned Observable is
        // subscribed.
        if (!TextUtils.isEmpty(AppApplication.sharedPref.getString("accessToken", "")!!)) {
            accessToken = "token " + AppApplication.sharedPref.getString("accessToken","")!!
        }
        val source = object : ObservableOnSubscribe<RequestEmailOTPResponse> {
            override fun subscribe(emitter: ObservableEmitter<RequestEmailOTPResponse>) 
            {
                // The inner Disposable is not given to the emitter, so disposing the returned
                // Observable leaves the request running.
                ServiceLocator.getClient().create(ApiService::class.java)
                    .changePassword(accessToken,oldPassword,newPassword)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ChangePasswordSuccessConsumer(emitter), ChangePasswordErrorConsumer(emitter),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer())
            }

        }
        return Observable.create(source)
    }
}
