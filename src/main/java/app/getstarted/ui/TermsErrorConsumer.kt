/*
 * Forwards a failed terms request to the wrapping Observable's emitter as onError, then logs the
 * message; after onError that emitter delivers no further events.
 */
package app.getstarted.ui

import android.util.Log
import com.melnerex.zalvarix.model.get_terms_condition.GetTermsConditionResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class TermsErrorConsumer(private val emitter: ObservableEmitter<List<GetTermsConditionResponse>>) :
    Consumer<Throwable> {
    override fun accept(t: Throwable) {
        emitter.onError(t)
        Log.e("Relocator", "on error ${t.message}")
    }
}
