/*
 * Wraps ApiService calls for quotes, saved savings entries, checklist percentage, appointment
 * details, provider lists and utilities in RxJava Observables. Each method builds an authorization
 * string from the "accessToken" preference and returns an Observable.create wrapper. On each
 * subscription, that wrapper subscribes to the matching ApiService call on the io scheduler and
 * relays the result to its own emitter on the Android main thread. The class keeps no fields; the
 * only state the methods share is that stored preference. Nothing is requested until a caller
 * subscribes, and each subscription calls the service method again.
 */
package app.garvovia.ui

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.appointmentForm.GetAppointmentDetailsResponse
import com.melnerex.zalvarix.model.get_saving_flow.GetPercentageResponse
import com.melnerex.zalvarix.model.get_saving_flow.GetSavingsFlowResponse
import com.melnerex.zalvarix.model.saving_flow.GetHomeSecurityResponse
import com.melnerex.zalvarix.model.saving_flow.GetInternetCableProviderResponse
import com.melnerex.zalvarix.model.saving_flow.GetServiceProviderResponse
import com.melnerex.zalvarix.model.saving_flow.PostPercentageRequest
import com.melnerex.zalvarix.model.saving_flow.home_insurance.GetHomeInsuranceRequest
import com.melnerex.zalvarix.model.saving_flow.home_security.GetHomeSecurityRequest
import com.melnerex.zalvarix.model.saving_flow.internet_cable.GetInternetCableRequest
import com.melnerex.zalvarix.model.saving_flow.mortgage.GetMortgageRequest
import com.melnerex.zalvarix.model.saving_flow.mortgage.GetMortgageResponse
import com.melnerex.zalvarix.model.saving_flow.utilities.GetUtilitiesResponse
import com.melnerex.zalvarix.model.saving_flow.utilities.PostUtilitiesRequest
import com.melnerex.zalvarix.model.saving_flow.utilities.PostUtilitiesResponse
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The Context argument is not stored or read by any method, so instances differ in nothing and all
 * behaviour comes from AppApplication prefs and ServiceLocator.
 */
class GarvoViaRepository(context: Context) {

    /**
     * Posts a home insurance request through postHomeInsuranceSaving and emits the response typed
     * as GetMortgageResponse. This response type is shared by the quote and save methods.
     */
    fun fetchHomeInsuranceQuote(request: GetHomeInsuranceRequest): Observable<GetMortgageResponse> {
        // Stays empty when no token is stored, so the call is then made with an empty
        // authorization argument rather than being skipped.
        var access_token  = ""
        // Read when fetchHomeInsuranceQuote is called, not when the Observable is subscribed, so a
        // token saved between those two moments is not seen by this request.
        var key = AppApplication.getPrefs().getString("accessToken", "")!!
        if(!TextUtils.isEmpty(key)) {
            // Prefixes the stored value with "token "; a stored "abc" becomes "token abc". The
            // preference is read a second time here rather than reusing key.
            access_token = "token " + AppApplication.getPrefs().getString("accessToken", "")!!
        }
        // setDisposable ties the inner service subscription to this emitter, so disposing the
        // returned Observable also disposes the running service call. Results reach downstream on
        // the main thread because of observeOn.
        return Observable.create(ObservableOnSubscribe<GetMortgageResponse> { emitter ->
            emitter.setDisposable(ServiceLocator.getInstance().getService(ApiService::class.java)
                .postHomeInsuranceSaving(access_token,request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> emitter.onNext(response) }, { throwable ->
                    emitter.onError(throwable)
                    // onError runs before this log line, so downstream error handling happens
                    // first. The third lambda only logs, so subscribers get the single response
                    // but never an onComplete from this method.
                    Log.e(
                        "ZalvaRix", "on error " + throwable.message
                    )
                }) { Log.e("ZalvaRix", "on complete") })
        })
    }

    /**
     * Same flow as fetchHomeInsuranceQuote, but sends a GetHomeSecurityRequest to
     * postHomeSecuritySaving. Its token is also captured at call time, and completion is logged
     * but not forwarded.
     */
    fun fetchHomeSecurityQuote(request: GetHomeSecurityRequest): Observable<GetMortgageResponse> {
        var access_token  = ""
        var key = AppApplication.getPrefs().getString("accessToken", "")!!
        if(!TextUtils.isEmpty(key)) {
            access_token = "token " + AppApplication.getPrefs().getString("accessToken", "")!!
        }
        return Observable.create(ObservableOnSubscribe<GetMortgageResponse> { emitter ->
            emitter.setDisposable(ServiceLocator.getInstance().getService(ApiService::class.java)
                .postHomeSecuritySaving(access_token,request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> emitter.onNext(response) }, { throwable ->
                    emitter.onError(throwable)
                    Log.e(
                        "ZalvaRix", "on error " + throwable.message
                    )
                }) { Log.e("ZalvaRix", "on complete") })
        })
    }

    /**
     * Sends a GetInternetCableRequest to postInternetCableSaving and relays its single response or
     * error. The token is taken as of the call.
     */
    fun fetchInternetCableQuote(request: GetInternetCableRequest): Observable<GetMortgageResponse> {
        var access_token  = ""
        var key = AppApplication.getPrefs().getString("accessToken", "")!!
        if(!TextUtils.isEmpty(key)) {
            access_token = "token " + AppApplication.getPrefs().getString("accessToken", "")!!
        }
        return Observable.create(ObservableOnSubscribe<GetMortgageResponse> { emitter ->
            emitter.setDisposable(ServiceLocator.getInstance().getService(ApiService::class.java)
                .postInternetCableSaving(access_token,request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> emitter.onNext(response) }, { throwable ->
                    emitter.onError(throwable)
                    Log.e(
                        "ZalvaRix", "on error " + throwable.message
                    )
                }) { Log.e("ZalvaRix", "on complete") })
        })
    }

    /**
     * Sends a GetMortgageRequest to postMortgageSaving. Like the other quote methods, it emits
     * onNext or onError and leaves the downstream uncompleted.
     */
    fun fetchMortgageQuote(request: GetMortgageRequest): Observable<GetMortgageResponse> {
        var access_token  = ""
        var key = AppApplication.getPrefs().getString("accessToken", "")!!
        if(!TextUtils.isEmpty(key)) {
            access_token = "token " + AppApplication.getPrefs().getString("accessToken", "")!!
        }
        return Observable.create(ObservableOnSubscribe<GetMortgageResponse> { emitter ->
            emitter.setDisposable(ServiceLocator.getInstance().getService(ApiService::class.java)
                .postMortgageSaving(access_token,request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> emitter.onNext(response) }, { throwable ->
                    emitter.onError(throwable)
                    Log.e(
                        "ZalvaRix", "on error " + throwable.message
                    )
                }) { Log.e("ZalvaRix", "on complete") })
        })
    }

    /**
     * Updates the stored percentage of the checklist named by checklist_id and emits the server's
     * GetPercentageResponse. The id goes first and the token second in the service call.
     */
    fun fetchPercentage(checklist_id:String,percentage: Int): Observable<GetPercentageResponse> {
        var access_token = ""
        // The raw Int is wrapped in a PostPercentageRequest body as given; no range check is made
        // here, so 0, negative or above-100 values are sent unchanged.
        var request =  PostPercentageRequest(percentage)
        var key = AppApplication.getPrefs().getString("accessToken", "")!!
        if(!TextUtils.isEmpty(key)) {
            access_token = "token " + AppApplication.getPrefs().getString("accessToken", "")!!
        }
        return Observable.create(ObservableOnSubscribe<GetPercentageResponse> { emitter ->
            emitter.setDisposable(ServiceLocator.getInstance().getService(ApiService::class.java)
                .updateChecklistPercentage(checklist_id, access_token,request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> emitter.onNext(response) }, { throwable ->
                    emitter.onError(throwable)
                    Log.e(
                        "ZalvaRix", "on error " + throwable.message
                    )
                }) { Log.e("ZalvaRix", "on complete") })
        })
    }

    /**
     * Posts utilities data via postMoveUtilitiesSaving and emits a PostUtilitiesResponse.
     * saveUtilities, by contrast, sends the same request type to another endpoint and returns
     * GetMortgageResponse.
     */
    fun postUtilities(request: PostUtilitiesRequest): Observable<PostUtilitiesResponse> {
        var access_token = ""
        var key = AppApplication.getPrefs().getString("accessToken", "")!!
        if(!TextUtils.isEmpty(key)) {
            access_token = "token " + AppApplication.getPrefs().getString("accessToken", "")!!
        }
        return Observable.create(ObservableOnSubscribe<PostUtilitiesResponse> { emitter ->
            emitter.setDisposable(ServiceLocator.getInstance().getService(ApiService::class.java)
                .postMoveUtilitiesSaving(access_token, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> emitter.onNext(response) }, { throwable ->
                    emitter.onError(throwable)
                    Log.e(
                        "ZalvaRix", "on error " + throwable.message
                    )
                }) { Log.e("ZalvaRix", "on complete") })
        })
    }

    /**
     * Updates an existing home insurance entry. The arguments go to updateHomeInsuranceSaving in
     * the order saving_type_id, token, request, move_id, so callers must pass both ids as strings
     * in their own positions.
     */
    fun saveHomeInsurance(saving_type_id:String, request : GetHomeInsuranceRequest,move_id:String): Observable<GetMortgageResponse> {
        var access_token  = ""
        var key = AppApplication.getPrefs().getString("accessToken", "")!!
        if(!TextUtils.isEmpty(key)) {
            access_token = "token " + AppApplication.getPrefs().getString("accessToken", "")!!
        }
        return Observable.create(ObservableOnSubscribe<GetMortgageResponse> { emitter ->
            emitter.setDisposable(ServiceLocator.getInstance().getService(ApiService::class.java)
                .updateHomeInsuranceSaving(saving_type_id,access_token,request,move_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> emitter.onNext(response) }, { throwable ->
                    emitter.onError(throwable)
                    Log.e(
                        "ZalvaRix", "on error " + throwable.message
                    )
                }) { Log.e("ZalvaRix", "on complete") })
        })
    }

    /**
     * Same update flow for home security: saving_type_id and move_id frame the request, and the
     * result is emitted as GetMortgageResponse.
     */
    fun saveHomeSecurity(saving_type_id:String, request : GetHomeSecurityRequest,move_id:String): Observable<GetMortgageResponse> {
        var access_token  = ""
        var key = AppApplication.getPrefs().getString("accessToken", "")!!
        if(!TextUtils.isEmpty(key)) {
            access_token = "token " + AppApplication.getPrefs().getString("accessToken", "")!!
        }
        return Observable.create(ObservableOnSubscribe<GetMortgageResponse> { emitter ->
            emitter.setDisposable(ServiceLocator.getInstance().getService(ApiService::class.java)
                .updateHomeSecuritySaving(saving_type_id,access_token,request,move_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> emitter.onNext(response) }, { throwable ->
                    emitter.onError(throwable)
                    Log.e(
                        "ZalvaRix", "on error " + throwable.message
                    )
                }) { Log.e("ZalvaRix", "on complete") })
        })
    }

    /**
     * Updates an internet and cable entry through updateInternetCableSaving, with the same
     * argument order and token handling as the other save methods.
     */
    fun saveInternetCable(saving_type_id:String, request : GetInternetCableRequest,move_id:String): Observable<GetMortgageResponse> {
        var access_token  = ""
        var key = AppApplication.getPrefs().getString("accessToken", "")!!
        if(!TextUtils.isEmpty(key)) {
            access_token = "token " + AppApplication.getPrefs().getString("accessToken", "")!!
        }
        return Observable.create(ObservableOnSubscribe<GetMortgageResponse> { emitter ->
            emitter.setDisposable(ServiceLocator.getInstance().getService(ApiService::class.java)
                .updateInternetCableSaving(saving_type_id,access_token,request,move_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> emitter.onNext(response) }, { throwable ->
                    emitter.onError(throwable)
                    Log.e(
                        "ZalvaRix", "on error " + throwable.message
                    )
                }) { Log.e("ZalvaRix", "on complete") })
        })
    }

    /**
     * Updates a mortgage entry through updateMortgageSaving. Errors are passed to the emitter and
     * then logged with their message.
     */
    fun saveMortgage(saving_type_id:String, request : GetMortgageRequest,move_id:String): Observable<GetMortgageResponse> {
        var access_token  = ""
        var key = AppApplication.getPrefs().getString("accessToken", "")!!
        if(!TextUtils.isEmpty(key)) {
            access_token = "token " + AppApplication.getPrefs().getString("accessToken", "")!!
        }
        return Observable.create(ObservableOnSubscribe<GetMortgageResponse> { emitter ->
            emitter.setDisposable(ServiceLocator.getInstance().getService(ApiService::class.java)
                .updateMortgageSaving(saving_type_id,access_token,request,move_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> emitter.onNext(response) }, { throwable ->
                    emitter.onError(throwable)
                    Log.e(
                        "ZalvaRix", "on error " + throwable.message
                    )
                }) { Log.e("ZalvaRix", "on complete") })
        })
    }

    /**
     * Sends a PostUtilitiesRequest to updateUtilitiesSaving. Unlike postUtilities, it is keyed by
     * saving_type_id and move_id and typed as GetMortgageResponse.
     */
    fun saveUtilities(saving_type_id:String, request: PostUtilitiesRequest,move_id: String): Observable<GetMortgageResponse> {
        var access_token  = ""
        var key = AppApplication.getPrefs().getString("accessToken", "")!!
        if(!TextUtils.isEmpty(key)) {
            access_token = "token " + AppApplication.getPrefs().getString("accessToken", "")!!
        }
        return Observable.create(ObservableOnSubscribe<GetMortgageResponse> { emitter ->
            emitter.setDisposable(ServiceLocator.getInstance().getService(ApiService::class.java)
                .updateUtilitiesSaving(saving_type_id,access_token,request,move_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> emitter.onNext(response) }, { throwable ->
                    emitter.onError(throwable)
                    Log.e(
                        "ZalvaRix", "on error " + throwable.message
                    )
                }) { Log.e("ZalvaRix", "on complete") })
        })
    }

    /**
     * Loads appointment details for a hash code, service name and brokerage slug, with the token
     * passed last to getAppointmentDetails.
     */
    fun fetchAppointmentDetails(hashCode: String, serviceName: String, brokerageSlug: String) : Observable<GetAppointmentDetailsResponse> {
        return Observable.create(ObservableOnSubscribe<GetAppointmentDetailsResponse> { emitter ->
            var access_token  = ""
            // Unlike every other method here, the token is read inside the create block, so it is
            // fetched again on each subscription. A token stored after this method returns but
            // before subscribing is therefore used.
            var key = AppApplication.getPrefs().getString("accessToken", "")!!
            if(!TextUtils.isEmpty(key)) {
                access_token = "token " + AppApplication.getPrefs().getString("accessToken", "")!!
            }

            emitter.setDisposable(ServiceLocator.getInstance().getService(ApiService::class.java)
                .getAppointmentDetails(hashCode,serviceName,brokerageSlug,access_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    Log.e("ZalvaRix", "on success")
                    // Logs success before relaying. Because the completion lambda below calls
                    // emitter.onComplete, subscribers here see onNext followed by onComplete.
                    emitter.onNext(response)
                }, { throwable ->
                    emitter.onError(throwable)
                    Log.e("ZalvaRix", "on error " + throwable.message)
                })
                { emitter.onComplete()
                    // This method and fetchHomeSecurityProviders forward the source's completion
                    // to their emitters.
                    Log.e("ZalvaRix", "on complete") })
        })
    }

    /**
     * Fetches the security provider list and emits it as one ArrayList rather than item by item.
     */
    fun fetchHomeSecurityProviders(): Observable<ArrayList<GetHomeSecurityResponse>> {
        var access_token  = ""
        var key = AppApplication.getPrefs().getString("accessToken", "")!!
        if(!TextUtils.isEmpty(key)) {
            access_token = "token " + AppApplication.getPrefs().getString("accessToken", "")!!
        }
        return Observable.create(ObservableOnSubscribe<ArrayList<GetHomeSecurityResponse>> { emitter ->
            emitter.setDisposable(ServiceLocator.getInstance().getService(ApiService::class.java)
                .getSecurityProviders(access_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    try {
                        // The try block keeps an exception thrown out of emitter.onNext from
                        // propagating into the inner subscription. It is printed and dropped, so
                        // downstream gets no onError for it.
                        emitter.onNext(response)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, { throwable -> emitter.onError(throwable) }) { emitter.onComplete()
                    Log.e("ZalvaRix", "on complete") })
        })
    }
    /**
     * Fetches internet and cable providers as a single ArrayList. It has the same
     * swallow-on-onNext handling as fetchHomeSecurityProviders, but completion is only logged, so
     * the returned Observable does not complete.
     */
    fun fetchInternetCableProviders(): Observable<ArrayList<GetInternetCableProviderResponse>> {
        var access_token  = ""
        var key = AppApplication.getPrefs().getString("accessToken", "")!!
        if(!TextUtils.isEmpty(key)) {
            access_token = "token " + AppApplication.getPrefs().getString("accessToken", "")!!
        }
        return Observable.create(ObservableOnSubscribe<ArrayList<GetInternetCableProviderResponse>> { emitter ->
            emitter.setDisposable(ServiceLocator.getInstance().getService(ApiService::class.java)
                .getInternetCableProviders(access_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    try {
                        // An exception escaping this call is printed and not rethrown, so the list
                        // emission can fail silently.
                        emitter.onNext(response)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, { throwable -> emitter.onError(throwable) }) { Log.e("ZalvaRix", "on complete") })
        })
    }

    /**
     * Loads the savings flow for move_id, passing move_id before the token.
     */
    fun fetchSavingsFlow(move_id:String): Observable<GetSavingsFlowResponse> {
        var access_token  = ""
        var key = AppApplication.getPrefs().getString("accessToken", "")!!
        if(!TextUtils.isEmpty(key)) {
            access_token = "token " + AppApplication.getPrefs().getString("accessToken", "")!!
        }
        return Observable.create(ObservableOnSubscribe<GetSavingsFlowResponse> { emitter ->
            emitter.setDisposable(ServiceLocator.getInstance().getService(ApiService::class.java)
                .getSavingsFlow(move_id,access_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    Log.e("ZalvaRix", "on success")
                    // The subscribe call has no completion lambda, so a source completion is
                    // neither logged nor forwarded. Subscribers see only the response or an error.
                    emitter.onNext(response)
                }, { throwable ->
                    emitter.onError(throwable)
                    Log.e("ZalvaRix", "on error " + throwable.message)
                }))
        })
    }

    /**
     * Emits the provider list returned by getInsuranceProviders. It follows the same pattern as
     * fetchInternetCableProviders: a guarded onNext, errors forwarded, and completion only logged.
     */
    fun fetchServiceProviders(): Observable<ArrayList<GetServiceProviderResponse>> {
        var access_token = ""
        var key = AppApplication.getPrefs().getString("accessToken", "")!!
        if(!TextUtils.isEmpty(key)) {
            access_token = "token " + AppApplication.getPrefs().getString("accessToken", "")!!
        }
        return Observable.create(ObservableOnSubscribe<ArrayList<GetServiceProviderResponse>> { emitter ->
            emitter.setDisposable(ServiceLocator.getInstance().getService(ApiService::class.java)
                .getInsuranceProviders(access_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    try {
                        // A failure raised while delivering the list downstream is printed here
                        // instead of turning into onError.
                        emitter.onNext(response)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, { throwable -> emitter.onError(throwable) }) { Log.e("ZalvaRix", "on complete") })
        })
    }

    /**
     * Requests utilities for a move between two ZIP codes. The token goes first, then source_zip,
     * then destination_zip; empty strings are passed through unchecked.
     */
    fun fetchUtilities(source_zip: String, destination_zip: String): Observable<GetUtilitiesResponse> {
        var access_token = ""
        var key = AppApplication.getPrefs().getString("accessToken", "")!!
        if(!TextUtils.isEmpty(key)) {
            access_token = "token " + AppApplication.getPrefs().getString("accessToken", "")!!
        }
        return Observable.create(ObservableOnSubscribe<GetUtilitiesResponse> { emitter ->
            emitter.setDisposable(ServiceLocator.getInstance().getService(ApiService::class.java)
                    .getUtilities(access_token,source_zip,destination_zip)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        try {
                            // As in the provider methods, an exception thrown out of onNext is
                            // printed and swallowed. The returned Observable ends only on error,
                            // since completion is just logged.
                            emitter.onNext(response)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, { throwable -> emitter.onError(throwable) }) { Log.e("ZalvaRix", "on complete") })
        })
    }
}
