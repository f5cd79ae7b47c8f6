/*
 * Wraps four profile API calls in RxJava 2 Observables for the edit-profile flow. Each public
 * method reads the stored access token, prefixes it with "token ", and passes it with its
 * arguments to an ObservableOnSubscribe. The request is made only when the returned Observable is
 * subscribed. Each wrapper creates ApiService through ServiceLocator, runs the call on the io
 * scheduler, observes on the Android main thread, and forwards values and errors to the outer
 * emitter through small consumer classes.
 */
package app.profile.edit

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.StringModelResponse
import com.melnerex.zalvarix.model.user_profile.GetUserProfileEmailRequest
import com.melnerex.zalvarix.model.user_profile.GetUserProfileRequest
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class ProfileRepository(context: Context) {
    /**
     * This is the subscribe-time bridge for updateUserDetails. The service is created inside
     * subscribe, so each subscriber starts its own request.
     */
    class UserProfileObservable(private val token:String, private val request:GetUserProfileRequest) : ObservableOnSubscribe<String> {
        override fun subscribe(emitter: ObservableEmitter<String>) {
            // setDisposable ties the inner subscription to the emitter, so disposing the outer
            // Observable also disposes the API call. The fourth argument is the onSubscribe hook,
            // and it is a no-op here.
            emitter.setDisposable(ServiceLocator.getServiceFactory().create(ApiService::class.java)
                .updateUserDetails(token, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserProfileNextConsumer(emitter), UserProfileErrorConsumer(emitter), UserProfileCompleteAction, Functions.emptyConsumer()))
        }
        /**
         * Passes each response string straight to the outer emitter. Because of observeOn, this
         * happens on the main thread.
         */
        class UserProfileNextConsumer(private val emitter: ObservableEmitter<String>) : Consumer<String> {
            override fun accept(t: String) {
                emitter.onNext(t)
            }
        }
        /**
         * Hands the error to the outer subscriber before logging its message. onError terminates
         * the outer Observable.
         */
        class UserProfileErrorConsumer(private val emitter: ObservableEmitter<String>) : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                emitter.onError(t)
                Log.e("ZalvaRix", "on error " + t.message)
            }
        }
        /**
         * Only logs when the inner call completes. onComplete is never passed to the outer
         * emitter, so the outer Observable ends only through an error or disposal.
         */
        object UserProfileCompleteAction : Action {
            override fun run() {
                Log.e("ZalvaRix", "on complete")
            }
        }
    }
    /**
     * Works like UserProfileObservable but calls updateUserEmailDetails with an email-based
     * request. Values, errors and completion are handled in the same way.
     */
    class UserProfileEmailObservable(private val token:String, private val request: GetUserProfileEmailRequest) : ObservableOnSubscribe<String> {
        override fun subscribe(emitter: ObservableEmitter<String>) {
            emitter.setDisposable(ServiceLocator.getServiceFactory().create(ApiService::class.java)
                .updateUserEmailDetails(token, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserProfileEmailNextConsumer(emitter), UserProfileEmailErrorConsumer(emitter), UserProfileEmailCompleteAction, Functions.emptyConsumer()))
        }
        class UserProfileEmailNextConsumer(private val emitter: ObservableEmitter<String>) : Consumer<String> {
            override fun accept(t: String) {
                emitter.onNext(t)
            }
        }
        class UserProfileEmailErrorConsumer(private val emitter: ObservableEmitter<String>) : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                emitter.onError(t)
                Log.e("ZalvaRix", "on error " + t.message)
            }
        }
        object UserProfileEmailCompleteAction : Action {
            override fun run() {
                Log.e("ZalvaRix", "on complete")
            }
        }
    }
    /**
     * This is the bridge for sendEmailOtpForCustomer. That call takes the email first and the
     * token second, the reverse of the other wrappers.
     */
    class EmailCheckObservable(private val emailId: String, private val token: String) : ObservableOnSubscribe<StringModelResponse> {
        override fun subscribe(emitter: ObservableEmitter<StringModelResponse>) {
            emitter.setDisposable(ServiceLocator.getServiceFactory().create(ApiService::class.java)
                .sendEmailOtpForCustomer(emailId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmailCheckNextConsumer(emitter), EmailCheckErrorConsumer(emitter), EmailCheckCompleteAction, Functions.emptyConsumer()))
        }
        class EmailCheckNextConsumer(private val emitter: ObservableEmitter<StringModelResponse>) : Consumer<StringModelResponse> {
            override fun accept(t: StringModelResponse) {
                emitter.onNext(t)
            }
        }
        class EmailCheckErrorConsumer(private val emitter: ObservableEmitter<StringModelResponse>) : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                emitter.onError(t)
                Log.e("ZalvaRix", "on error " + t.message)
            }
        }
        object EmailCheckCompleteAction : Action {
            override fun run() {
                Log.e("ZalvaRix", "on complete")
            }
        }
    }
    class VerifyOtpObservable(private val token: String, private val verificationCode: String) : ObservableOnSubscribe<StringModelResponse> {
        override fun subscribe(emitter: ObservableEmitter<StringModelResponse>) {
            // The bridge for verifyEmailOtpForCustomer uses Functions.EMPTY_ACTION for completion,
            // so it logs nothing on completion. Its success consumer logs before it emits.
            emitter.setDisposable(ServiceLocator.getServiceFactory().create(ApiService::class.java)
                .verifyEmailOtpForCustomer(token, verificationCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VerifyOtpNextConsumer(emitter), VerifyOtpErrorConsumer(emitter), Functions.EMPTY_ACTION, Functions.emptyConsumer()))
        }
        class VerifyOtpNextConsumer(private val emitter: ObservableEmitter<StringModelResponse>) : Consumer<StringModelResponse> {
            override fun accept(t: StringModelResponse) {
                Log.e("ZalvaRix", "on success")
                emitter.onNext(t)
            }
        }
        class VerifyOtpErrorConsumer(private val emitter: ObservableEmitter<StringModelResponse>) : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                emitter.onError(t)
                Log.e("ZalvaRix", "on error " + t.message)
            }
        }
    }
    /**
     * The token is read when this method is called, not when the Observable is subscribed. For
     * example, a stored accessToken of abc gives "token abc". A missing or empty accessToken reads
     * as "" and is passed on unchanged.
     */
    fun getUserProfile(request: GetUserProfileRequest): Observable<String> {
        var token = ""
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)) {
            token = "token ${AppApplication.getSharedPref().getString("accessToken", "")!!}"
        }
        return Observable.create<String>(UserProfileObservable(token, request))
    }

    fun getUserProfileByEmail(request: GetUserProfileEmailRequest): Observable<String> {
        var token = ""
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)) {
            token = "token ${AppApplication.getSharedPref().getString("accessToken", "")!!}"
        }
        return Observable.create<String>(UserProfileEmailObservable(token, request))
    }

    /**
     * The token is built the same way. The arguments go to EmailCheckObservable in its constructor
     * order: email first, then token.
     */
    fun checkEmailExists(email_id: String): Observable<StringModelResponse> {
        var token = ""
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)) {
            token = "token ${AppApplication.getSharedPref().getString("accessToken", "")!!}"
        }
        return Observable.create<StringModelResponse>(EmailCheckObservable(email_id, token))
    }

    /**
     * Uses the same token rule. The verification code is passed after the token.
     */
    fun verifyOtp(verification_code: String): Observable<StringModelResponse> {
        var token = ""
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)) {
            token = "token ${AppApplication.getSharedPref().getString("accessToken", "")!!}"
        }
        return Observable.create<StringModelResponse>(VerifyOtpObservable(token, verification_code))
    }
}
