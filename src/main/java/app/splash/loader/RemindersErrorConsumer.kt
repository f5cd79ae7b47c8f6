/*
 * Ends the outer reminders observable with onError, whether the failure came from the API call or
 * from the local save.
 */
package app.splash.loader

import com.melnerex.zalvarix.model.reminder_new.NewReminderResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class RemindersErrorConsumer(private val emitter: ObservableEmitter<ArrayList<NewReminderResponse>>) : Consumer<Throwable> {
    override fun accept(e: Throwable) = emitter.onError(e)

}
