/*
 * Passes a failed delete request into the outer Observable's emitter.
 */
package app.broadcast.detail

import android.util.Log
import com.melnerex.zalvarix.model.StringModelResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class ErrorConsumer<T>(private val emitter: ObservableEmitter<StringModelResponse>) : Consumer<T> {

    override fun accept(t: T) {
        // Input that is not a Throwable throws ClassCastException here.
        val throwable = t as Throwable
        emitter.onError(throwable)

        // Logged after onError, so the log line comes after the subscriber has been told.
        Log.e("ZalvaRix", "on error " + throwable.message.toString())
    }

}
