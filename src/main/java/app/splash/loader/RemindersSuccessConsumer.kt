/*
 * After the local save finishes, emits the list this consumer was built with, not the save's
 * result. In fetchReminders both are the same fetched list.
 */
package app.splash.loader

import android.util.Log
import com.melnerex.zalvarix.model.reminder_new.NewReminderResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class RemindersSuccessConsumer(private val emitter:ObservableEmitter<ArrayList<NewReminderResponse>>, private val items: ArrayList<NewReminderResponse>) : Consumer<ArrayList<NewReminderResponse>> {
    override fun accept(result: ArrayList<NewReminderResponse>?) {
        Log.e("ZalvaRix", "on success")
        emitter.onNext(items)
    }

}
