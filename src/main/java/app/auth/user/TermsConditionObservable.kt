/*
 * Wraps the terms-and-conditions request in a cold Observable. Each subscription fetches the list
 * for the given brand and locale on the io scheduler and relays it to the emitter on the main
 * thread.
 */
package app.auth.user

import android.annotation.SuppressLint
import android.util.Log
import com.melnerex.zalvarix.model.get_terms_condition.GetTermsConditionResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network.ServiceLocator
import com.zalvarix.api.ApiService

class TermsConditionObservable(val brand: String?, val locale: String?): ObservableOnSubscribe<List<GetTermsConditionResponse>> {

    @SuppressLint("CheckResult")
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<List<GetTermsConditionResponse>>) {

        // The brand and locale are nullable and are passed to the API unchanged.
        ServiceLocator.getClient().create(ApiService::class.java).getTermsConditions(brand, locale)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ termslistresponse ->
                    Log.e("ZalvaRix", "on success")
                    // The whole list is emitted as one item. onComplete is not called here, so
                    // subscribers see that item but no completion.
                    emitter.onNext(termslistresponse)
                }, {
                    // A failed request ends the stream with the same throwable.
                    emitter.onError(it)
                    Log.e("ZalvaRix", "on error " + it)
                })
    }
}
