package app.notification.ui

import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * The DAO read runs on a new raw thread each time someone subscribes. Subscribers must not assume
 * the scheduler they subscribed on.
 */
object UserInfoObservable : FlowableOnSubscribe<InsertRegistrationFormResponse> {

    override fun subscribe(emitter: FlowableEmitter<InsertRegistrationFormResponse>) {
        Thread(UserInfoFetcher(emitter)).start()
    }

    private class UserInfoFetcher : Runnable {

        private val emitter: FlowableEmitter<InsertRegistrationFormResponse>

        constructor(emitter: FlowableEmitter<InsertRegistrationFormResponse>) {
            this.emitter = emitter
        }

        override fun run() {
            val response: InsertRegistrationFormResponse? =
                    AppApplication.getUserInfoDao().getRegistrationForm()
            // Only a non-null form is emitted. onComplete is never called, so the Flowable stays
            // open after its single emission.
            if (response != null) {
                emitter.onNext(response)
            }
        }
    }
}
