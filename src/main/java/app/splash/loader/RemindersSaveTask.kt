/*
 * Replaces the locally stored reminders with a fetched list on a new background thread, then emits
 * that same list. Before each insert, the nested reminder gets a date derived from its time, plus
 * the wrapper's id, completion flag and time.
 */
package app.splash.loader

import android.util.Log
import app.data.dao.ReminderDaoImpl
import com.melnerex.zalvarix.model.reminder_new.NewReminderResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.text.SimpleDateFormat
import java.util.Date

class RemindersSaveTask (private val viewModel: SplashViewModel,private val reminders: ArrayList<NewReminderResponse>):ObservableOnSubscribe<ArrayList<NewReminderResponse>>{

    override fun subscribe(g: ObservableEmitter<ArrayList<NewReminderResponse>>) {
        // Database work needs a background thread; failures are logged and passed downstream
        // as an error.
        Thread (Runnable {

            try {
                val rep = viewModel.repository as ReminderDaoImpl
                // deleteAll runs first, so reminders missing from the new list are removed. If a
                // later item throws, only the items inserted before it remain.
                rep.deleteAll()

                for (i1 in reminders) {
                    val task = i1.reminder

                    // Items with a null time are neither converted nor stored, but they are still
                    // in the emitted list.
                    if (task.time != null) {

                        val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        val date = inputFormatter.parse(task.time) as Date


                        // Only the calendar day is kept: a value in yyyy-MM-dd'T'HH:mm:ss form
                        // becomes its yyyy-MM-dd part. An unparsable time goes to the catch below.
                        val outputFormatter = SimpleDateFormat("yyyy-MM-dd")
                        val newFormat = outputFormatter.format(date)

                        task.date = newFormat

                        task.id = i1.id
                        task.is_active = i1.is_completed
                        task.outer_time = i1.time


                        val rep1 =(viewModel.repository as ReminderDaoImpl)

                        rep1.insert(task)
                    }
                }

                g.onNext(reminders)

            }catch (e:Exception){

                Log.e("ZalvaRix", "isUserExistData " + e.message)
                // Skips onError once downstream has disposed, which keeps RxJava from routing the
                // error to its global handler.
                if (!g.isDisposed) g.onError(e)

            }

        }).start()


    }
}
