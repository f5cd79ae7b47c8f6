/*
 * Provides an Observable source that, on each subscription, starts a new thread to read the stored
 * registration form from the user info DAO and emits it once through onNext; when the DAO has no
 * form, nothing is emitted.
 */
package app.broadcast.detail

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import app.data.dao.RegistrationFormDaoImpl

object RegistrationSource : ObservableOnSubscribe<InsertRegistrationFormResponse> {

    private class EmitTask(private val emitter: ObservableEmitter<InsertRegistrationFormResponse>): Runnable {
        val registrationForm: InsertRegistrationFormResponse?
            get() {
                // The DAO returned by AppApplication must be a RegistrationFormDaoImpl; any other
                // type throws ClassCastException on the worker thread.
                val dao = AppApplication.getUserInfoDao() as RegistrationFormDaoImpl
                return dao.registrationForm
            }

        override fun run() {
            val form = registrationForm
            if (form != null)
                emitter.onNext(form)
        }
    }

    override fun subscribe(emitter: ObservableEmitter<InsertRegistrationFormResponse>) {
        val emitTask = EmitTask(emitter)
        val thread = Thread(emitTask)
        thread.start()
    }
}
