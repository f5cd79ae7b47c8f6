/*
 * Acts as an RxJava source for the locally stored registration form. Each subscription starts a
 * new thread that reads the form from the user-info DAO and emits it once if it exists. Emissions
 * arrive on that new thread, so consumers such as ResponseConsumer move to the UI thread
 * themselves.
 */
package app.notification.ui

import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object UserInfoObservable : ObservableOnSubscribe<InsertRegistrationFormResponse> {

    override fun subscribe(emitter: ObservableEmitter<InsertRegistrationFormResponse>) {
        // A raw Thread is started per subscription, so the DAO read runs on a new thread no matter
        // which thread subscribes.
        Thread(UserInfoFetcher(emitter)).start()
    }

    private class UserInfoFetcher : Runnable {

        private val emitter: ObservableEmitter<InsertRegistrationFormResponse>

        constructor(emitter: ObservableEmitter<InsertRegistrationFormResponse>) {
            this.emitter = emitter
        }

        override fun run() {
            val response: InsertRegistrationFormResponse? =
                    AppApplication.getUserInfoDao().getRegistrationForm()
            // Only a non-null form is emitted. onComplete is never called, so the Observable stays
            // open after its single emission.
            if (response != null) {
                emitter.onNext(response)
            }
        }
    }
}
