/*
 * Wraps the email update API call in an Observable. The request is built inside Observable.create,
 * so nothing is sent until the result is subscribed; it runs on the io scheduler, and its response
 * or error is passed on, delivered on the main thread.
 */
package app.settings.editemail

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import app.base.AppUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EmailUpdateRepository(_context: Context) {

    /**
     * Kept across calls: when no access token is stored, the previous header value, initially
     * empty, is reused.
     */
    private var authorization: String = ""


    fun updateEmail(email: String, realtorSlug: String): Observable<InsertRegistrationFormResponse> {

        // A stored token abc gives the header value "token abc".
        if (!TextUtils.isEmpty(AppApplication.getPreferences().getString("accessToken", "")!!)) {
            authorization = ("token ${AppApplication.getPreferences().getString("accessToken", "")!!}")
        }
        return Observable.create<InsertRegistrationFormResponse> { emitter ->
            ServiceLocator.instance().create(ApiService::class.java)
                    .updateEmailAddress(AppUtils.userId, authorization, email, realtorSlug)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        Log.e("HomeHopper", "on success")
                        emitter.onNext(response)
                    }, { throwable ->
                        emitter.onError(throwable)
                        Log.e("HomeHopper", "on error " + throwable.message)
                    })
        }
    }

}
