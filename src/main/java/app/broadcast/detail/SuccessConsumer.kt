/*
 * Logs, then passes a successful delete response to the outer emitter's onNext.
 */
package app.broadcast.detail

import android.util.Log
import com.melnerex.zalvarix.model.StringModelResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class SuccessConsumer<T>(private val emitter: ObservableEmitter<StringModelResponse>) : Consumer<T> {

    override fun accept(t: T) {
        val StringModelResponse = t as StringModelResponse
        Log.e("ZalvaRix", "on success")
        // onComplete is not called here, so the subscriber gets the response but no completion
        // from this consumer.
        emitter.onNext(StringModelResponse)
    }

}
