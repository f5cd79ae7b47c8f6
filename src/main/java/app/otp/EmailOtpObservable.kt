/*
 * Each subscription builds the API service from the shared Retrofit instance and runs
 * verifyEmailOtp on the io scheduler. Results are delivered on the main thread to consumers built
 * with the subscriber's emitter. EmailOtpSuccessConsumer pushes the response into that emitter
 * with onNext.
 */
package app.otp

import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.model.requestEmailOTP.RequestEmailOTPResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class EmailOtpObservable(private val email: String,
                         private val brokerageSlug: String,
                         private val verificationCode: String) : ObservableOnSubscribe<RequestEmailOTPResponse> {

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<RequestEmailOTPResponse>) {
        // Every subscriber triggers its own network call, because nothing here caches the request.
        ServiceLocator.getRetrofit().create(ApiService::class.java)
            .verifyEmailOtp(email, brokerageSlug, verificationCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EmailOtpSuccessConsumer(emitter), EmailOtpErrorConsumer(emitter), Functions.EMPTY_ACTION, Consumer {
                // This subscription callback ignores the Disposable it receives.
                return@Consumer } )
    }
}
