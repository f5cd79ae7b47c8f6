/*
 * Receives the saved list from ResultsSaver in the non-"All" branch of getNotificationsByType. It
 * then emits the response captured at construction, unchanged, to the outer emitter, ignoring the
 * list.
 */
package app.notification.ui

import android.util.Log
import com.melnerex.zalvarix.model.notification.NotificationResponse
import com.melnerex.zalvarix.model.notification.ResultsItem
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import java.util.ArrayList

class ResponseForwarder(
    private val parent: ObservableEmitter<NotificationResponse>,
    private val response: NotificationResponse
) : Consumer<ArrayList<ResultsItem>> {
    override fun accept(t: ArrayList<ResultsItem>) {
        Log.e("ZalvaRix", "on success")
        parent.onNext(response)
    }
}
