/*
 * Sends the user's communication preferences to the server as an Observable that relays the
 * response or error to its subscriber. submitPreferences builds the request and the token header.
 * The create block then calls the API on the io scheduler and observes on the main thread. It
 * hands results to SuccessConsumer or ErrorConsumer, which push them into the outer emitter.
 */
package app.settings.communication

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.base.AppUtils
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.CommunicationRequest
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CommunicationRepository(_context: Context) {
	/**
	 * Overwritten only when a non-empty access token is stored; otherwise the previous header,
	 * initially empty, is sent again.
	 */
	var token: String = ""

	class SuccessConsumer(private val emitter: ObservableEmitter<InsertRegistrationFormResponse>)
		: Consumer<InsertRegistrationFormResponse>
	{
		override fun accept(response: InsertRegistrationFormResponse)
		{
			Log.e("ZalvaRix", "on success")
			emitter.onNext(response)
		}
	}

	class ErrorConsumer(private val emitter: ObservableEmitter<InsertRegistrationFormResponse>)
        : Consumer<Throwable>
    {
        override fun accept(e: Throwable)
        {
            emitter.onError(e)
            Log.e("ZalvaRix", "on error " + e.message)
        }
    }

	fun submitPreferences(communication_preference: ArrayList<String>)
			: Observable<InsertRegistrationFormResponse>
	{
		val request = CommunicationRequest(communication_preference)
		if (!TextUtils.isEmpty(AppApplication.sharedPref.getString("accessToken", "")!!)) {
			// For a stored token abc this builds the header value token abc.
			token = StringBuilder("token ")
				.append(AppApplication.sharedPref.getString("accessToken", "")!!)
				.toString()
		}
		// Token and request are fixed when submitPreferences runs, but the call itself starts only
		// on subscribe, once per subscriber; cityName comes from AppUtils, which UserNameUpdater
		// sets.
		return Observable.create(ObservableOnSubscribe<InsertRegistrationFormResponse> {emitter ->
			ServiceLocator.instance.getClient().create(ApiService::class.java).updateCommunicationPreference(AppUtils.cityName, token, request)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(SuccessConsumer(emitter),
							ErrorConsumer(emitter))
		})
	}
}
