/*
 * Sends a homeownership reminder to ApiService and returns the outcome as an Observable. The auth
 * header is built when saveReminder is called. The request itself runs once per subscriber on the
 * io scheduler, and the response is delivered on the main thread. The two consumer classes forward
 * either the response or the failure to the subscriber.
 */
package app.reminder

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.reminder_new.SetReminderRequest
import com.melnerex.zalvarix.model.reminder_new.SetReminderResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ReminderRepository {


    constructor(context: Context) {

    }
    fun saveReminder(reminderRequest: SetReminderRequest): Observable<SetReminderResponse> {

        var accessToken = ""
        // A stored value abc becomes "token abc"; with nothing stored, accessToken stays empty.
        if (!TextUtils.isEmpty(AppApplication.sharedPref.getString("accessToken", "")!!)) {
            accessToken = "token " + AppApplication.sharedPref.getString("accessToken", "")!!
        }

        // create runs this block on every subscribe, so each subscriber sends the reminder again.
        // Only success and error handlers are passed, so the request's completion is not
        // forwarded.
        return Observable.create(ObservableOnSubscribe<SetReminderResponse> { emitter ->
            ServiceLocator.getClient().create(ApiService::class.java)
                    .setHomeownershipReminder(accessToken, reminderRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            ReminderSuccessConsumer(emitter),
                            ReminderErrorConsumer(emitter))
        })
    }

    private class ReminderSuccessConsumer(private val emitter: ObservableEmitter<SetReminderResponse>) : Consumer<SetReminderResponse> {
        @Throws(Exception::class)
        override fun accept(response: SetReminderResponse) {
            Log.e("Relocator", "on success")
            // The server's response is passed straight to the subscriber.
            emitter.onNext(response)
        }
    }

    private class ReminderErrorConsumer(private val emitter: ObservableEmitter<SetReminderResponse>) : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            // onError ends the outer stream, so the subscriber sees no more responses after it.
            emitter.onError(throwable)
            Log.e("Relocator", "on error " + throwable.message)
        }

    }

}
