package app.notification.ui

import android.util.Log
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.notification.ResultsItem
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

// Reformats each item's creation date and stores it on a background thread, then emits the whole list.
class ResultsSaver(private val results: List<ResultsItem>) :
    ObservableOnSubscribe<ArrayList<ResultsItem>> {
    override fun subscribe(emitter: ObservableEmitter<ArrayList<ResultsItem>>) {
        // Runs on a new raw thread, so parsing and DAO inserts stay off the main thread that
        // delivered the response.
        Thread(Runnable {
            try {
                results.forEach {
                    // Items with no created value are neither dated nor inserted, yet remain in
                    // the emitted list.
                    if (it.created != null) {
                        val datePattern = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        val apiDate = datePattern.parse(it.created!!) as Date
                        // For example, "2020-03-05T14:22:10" becomes "2020-03-05".
                        it.date = SimpleDateFormat("yyyy-MM-dd").format(apiDate)
                        AppApplication.getNotificationDao().insert(it)
                    }
                }
                // The cast assumes the list is an ArrayList; any other List type throws and lands
                // in the catch.
                emitter.onNext(results as ArrayList<ResultsItem>)
            } catch (e: Exception) {
                // A parse, insert or cast failure is logged and passed downstream through onError.
                Log.e("ZalvaRix", "notification " + e.message)
                emitter.onError(e)
            }
        }).start()
    }
}
