/*
 * Wraps the set-password API call so that callers can build an Observable with Observable.create.
 * Each subscription sends hashCode and password to ApiService.setPassword on the io scheduler. The
 * nested consumers pass the response or the error to the outer emitter on the main thread. Nothing
 * here calls onComplete on the emitter, because the inner completion action is empty.
 */
package app.password.setnew

import android.util.Log
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.model.requestEmailOTP.RequestEmailOTPResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class PasswordChangeObservable(private val hashCode: String, private val password: String) : ObservableOnSubscribe<RequestEmailOTPResponse>
{
    override fun subscribe(emitter: ObservableEmitter<RequestEmailOTPResponse>)
    {

        // The inner Disposable is handed to the emitter, so disposing the outer subscription also
        // cancels the network call.
        emitter.setDisposable(ServiceLocator.getClient().create(ApiService::class.java)
            .setPassword(hashCode,password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PasswordChangeSuccessConsumer(emitter),
                PasswordChangeErrorConsumer(emitter),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()))
    }

    class PasswordChangeSuccessConsumer(private val emitter: ObservableEmitter<RequestEmailOTPResponse>) : Consumer<Any>
    {
        override fun accept(o: Any?)
        {
            val response = o as RequestEmailOTPResponse
            Log.e("Tidewell", "on success")
            emitter.onNext(response)
        }
    }

    class PasswordChangeErrorConsumer(private val emitter: ObservableEmitter<RequestEmailOTPResponse>) : Consumer<Any>
    {
        override fun accept(o: Any?)
        {
            val e = o as Throwable
            emitter.onError(e)
            Log.e("Tidewell", "on error " + e.message)
        }
    }
}
