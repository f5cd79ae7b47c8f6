/*
 * Builds the observable that updates the user's phone number through ApiService. It uses
 * AppUtils.userId and a token header taken from shared preferences.
 */
package app.settings.registration

import android.content.Context
import android.text.TextUtils
import app.base.AppUtils
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RegistrationApi constructor(context: Context) {
    /**
     * Keeps its value between calls. With no stored token, it stays empty or keeps the header from
     * an earlier call.
     */
    var authHeader: String = ""

    fun requestRegistration(phoneNo: String): Observable<InsertRegistrationFormResponse> {
        // The header is "token ", followed by the stored accessToken.
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)) {
            authHeader = "token " + AppApplication.getSharedPref().getString("accessToken", "")!!
        }
        // The request runs in the background and its result is emitted on the main thread
        return Observable.create<InsertRegistrationFormResponse>(
            { emitter ->
                ServiceLocator.getInstance().create(ApiService::class.java)
                    .updateUserPhone(AppUtils.userId, authHeader, phoneNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SuccessConsumer(emitter), ErrorConsumer(emitter))
            }
        )
    }
}
