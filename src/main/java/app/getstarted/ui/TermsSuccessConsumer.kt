/*
 * Passes each successful terms list to the wrapping Observable's emitter through onNext;
 * onComplete is not called here, so the Observable is not completed.
 */
package app.getstarted.ui

import android.util.Log
import com.melnerex.zalvarix.model.get_terms_condition.GetTermsConditionResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class TermsSuccessConsumer(private val emitter: ObservableEmitter<List<GetTermsConditionResponse>>) :
    Consumer<List<GetTermsConditionResponse>> {
    override fun accept(t: List<GetTermsConditionResponse>) {
        Log.e("Relocator", "on success")
        emitter.onNext(t)
    }
}
