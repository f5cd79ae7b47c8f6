package app.redirect.rx

import app.data.dao.RegistrationFormDaoImpl
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

object ResponseSource : FlowableOnSubscribe<InsertRegistrationFormResponse> {

    override fun subscribe(emitter: FlowableEmitter<InsertRegistrationFormResponse>) {
        // Each subscription starts its own thread, so the DAO read never runs on the subscribing
        // thread.
        Thread(ResponseFetchTask(emitter)).start()
    }

    private class ResponseFetchTask(
        private val emitter: FlowableEmitter<InsertRegistrationFormResponse>
    ) : Runnable {

        /**
         * Emits at most one item and never calls onComplete or onError, so subscribers wait
         * indefinitely when the form is null.
         */
        override fun run() {
            val response =
                (AppApplication.getUserInfoDao() as RegistrationFormDaoImpl).registrationForm
            response?.let {
                emitter.onNext(response)
            }
        }
    }
}
