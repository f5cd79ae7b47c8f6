package app.home.screen

import app.data.dao.RegistrationFormDaoImpl
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * Flowable source that reads the stored registration form on a new background thread for each
 * subscriber and emits it when present.
 */
object UserResponseSource : FlowableOnSubscribe<InsertRegistrationFormResponse> {

    override fun subscribe(emitter: FlowableEmitter<InsertRegistrationFormResponse>) {
        // Starting a new thread lets subscribe return at once and keeps the DAO read off the
        // subscriber's thread.
        Thread(UserResponseFetchTask(emitter)).start()
    }

    private class UserResponseFetchTask(
        private val emitter: FlowableEmitter<InsertRegistrationFormResponse>
    ) : Runnable {

        override fun run() {
            val response =
                (AppApplication.getUserInfoDao() as RegistrationFormDaoImpl).getRegistrationForm()
            // Only onNext is called, and only for a non-null form. A null form emits nothing.
            response?.let {
                emitter.onNext(response)
            }
        }
    }
}
