package app.getstarted.ui

import com.zalvarix.api.ApiService
import app.network.AppConstants
import app.network.ServiceLocator
import com.melnerex.zalvarix.model.get_terms_condition.GetTermsConditionResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Wraps a single terms request in an Observable. The request runs on the io scheduler and results are
 * delivered on the main thread.
 */
object TermsConditionSource : ObservableOnSubscribe<List<GetTermsConditionResponse>> {
    override fun subscribe(emitter: ObservableEmitter<List<GetTermsConditionResponse>>) {
        // The emitter is never completed, so subscribers get one item or one error and no
        // completion signal.
        ServiceLocator.instance()
            .create(ApiService::class.java).getTermsConditions(AppConstants.APP_VERSION, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                TermsSuccessConsumer(emitter),
                TermsErrorConsumer(emitter)
            )
    }
}
