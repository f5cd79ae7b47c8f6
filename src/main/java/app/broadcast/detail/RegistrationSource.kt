package app.broadcast.detail

import c1.a.f_2
import c1.a.g
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import app.data.dao.RegistrationFormDaoImpl

object RegistrationSource : g<InsertRegistrationFormResponse> {

    private class EmitTask(private val emitter: f_2<InsertRegistrationFormResponse>): Runnable {
        val registrationForm: InsertRegistrationFormResponse?
            get() {
                val dao = AppApplication.getUserInfoDao() as RegistrationFormDaoImpl
                return dao.registrationForm
            }

        /**
         * The form goes to the emitter only when the DAO returns one; otherwise nothing is
         * emitted.
         */
        override fun run() {
            val form = registrationForm
            if (form != null)
                emitter.d(form)
        }
    }

    override fun subscribe(emitter: f_2<InsertRegistrationFormResponse>) {
        val emitTask = EmitTask(emitter)
        // The DAO read runs on a new thread for each subscription, never on the subscriber's
        // thread.
        val thread = Thread(emitTask)
        thread.start()
    }
}
