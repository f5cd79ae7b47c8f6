/*
 * Wraps the brand-existence API call in a cold Observable. Each subscription calls
 * checkUserExistsWithBrand with the email and the configured brand constant on the io scheduler,
 * and handles the reply on the main thread. A success message hands the response to
 * UserExistStoreObservable to save. BrandUserExistSuccessHandler then emits the saved response,
 * and BrandUserExistErrorHandler reports a save failure. Any other message, or a failed call, ends
 * the outer emitter with an error.
 */
package app.auth.user

import android.annotation.SuppressLint
import android.util.Log
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.network.ServiceLocator
import app.network.AppConstants
import com.zalvarix.api.ApiService

class BrandUserExistObservable(val validator: LoginValidator, val email: String) : ObservableOnSubscribe<CheckUserExistanceResponse> {

    @SuppressLint("CheckResult")
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<CheckUserExistanceResponse>) {

        ServiceLocator.getClient().create(ApiService::class.java).checkUserExistsWithBrand(email, AppConstants.branddName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                Log.e("ZalvaRix", "on success")
                // Only a successful check (brokerage or brand) is stored and passed on
                if (response.message.equals(validator.context.getString(R.string.login_success_message)) ||
                    response.message.equals("Email provided exists with brand")) {
                    // Any other message ends the stream with an error, so subscribers do not keep
                    // waiting.
                    Observable.create(UserExistStoreObservable(response))
                        .subscribe(
                            BrandUserExistSuccessHandler(emitter, response),
                            BrandUserExistErrorHandler(emitter)
                        )
                } else {
                    // The server message becomes the exception text, so a downstream handler can
                    // match on it. Nothing is saved and no value is emitted.
                    emitter.onError(Exception(response.message))
                }
            }, BrandUserExistErrorConsumer(emitter))
    }

    /**
     * Receives failures of the API call itself and passes them to the outer emitter before logging
     * them.
     */
    class BrandUserExistErrorConsumer(val emitter: ObservableEmitter<CheckUserExistanceResponse>) : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            emitter.onError(throwable)
            var msg = "on error " + throwable
            Log.e("ZalvaRix", msg)
        }
    }
}
