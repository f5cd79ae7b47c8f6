/*
 * Observable source that reads the stored registration form on a new background thread for each
 * subscriber and emits it when present.
 */
package app.redirect.rx

import app.data.dao.RegistrationFormDaoImpl
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object ResponseSource : ObservableOnSubscribe<InsertRegistrationFormResponse> {

    override fun subscribe(emitter: ObservableEmitter<InsertRegistrationFormResponse>) {
        // Starting a new thread lets subscribe return at once and keeps the DAO read off the
        // subscriber's thread.
        Thread(ResponseFetchTask(emitter)).start()
    }

    private class ResponseFetchTask(
        private val emitter: ObservableEmitter<InsertRegistrationFormResponse>
    ) : Runnable {

        override fun run() {
            val response =
                (AppApplication.getUserInfoDao() as RegistrationFormDaoImpl).registrationForm
            // Only onNext is called, and only for a non-null form. A null form emits nothing.
            response?.let {
                emitter.onNext(response)
            }
        }
    }
}
