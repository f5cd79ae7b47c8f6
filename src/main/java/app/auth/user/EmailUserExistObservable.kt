/*
 * Wraps the brokerage-existence API call in a cold Observable. Each subscription calls
 * checkUserExistsWithBrokerage with the email and a fixed brokerage name on the io scheduler, and
 * handles the reply on the main thread. The same two success messages as the brand check hand the
 * response to UserExistStoreObservable to save. EmailUserExistSuccessHandler then emits it, and
 * EmailUserExistErrorHandler reports a save failure. Any other message, or a failed call, ends the
 * outer emitter with an error.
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
import com.zalvarix.api.ApiService

class EmailUserExistObservable(val validator: LoginValidator, val email: String) : ObservableOnSubscribe<CheckUserExistanceResponse> {

    @SuppressLint("CheckResult")
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<CheckUserExistanceResponse>) {

        ServiceLocator.getClient().create(ApiService::class.java).checkUserExistsWithBrokerage(email, "realtyonegroup")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    Log.e("ZalvaRix", "on success")

                    // Both messages mean the user exists and is stored
                    if ((response.message.equals(validator.context.getString(R.string.login_success_message))) or
                            (response.message.equals("Email provided exists with brand"))) {
                        // Any other message ends the stream with an error carrying that message.
                        Observable.create(UserExistStoreObservable(response))
                                .subscribe(
                                        EmailUserExistSuccessHandler(emitter, response),
                                        EmailUserExistErrorHandler(emitter)
                                )
                    } else {
                        // The server message becomes the exception text. Nothing is saved and no
                        // value is emitted for an unmatched message.
                        emitter.onError(Exception(response.message))
                    }
                }, EmailUserExistErrorConsumer(emitter))
    }

    /**
     * Receives failures of the API call itself and passes them to the outer emitter before logging
     * them.
     */
    class EmailUserExistErrorConsumer(val emitter: ObservableEmitter<CheckUserExistanceResponse>) : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            emitter.onError(throwable)
            var msg = "on error " + throwable
            Log.e("ZalvaRix", msg)
        }
    }
}
