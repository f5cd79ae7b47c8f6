/*
 * Reads the stored registration form through the user-info DAO and emits it to the subscriber.
 */
package app.broadcast.detail

import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.ObservableEmitter

internal class RegistrationResultTask(private val emitter: ObservableEmitter<InsertRegistrationFormResponse?>) :
    Runnable {
    override fun run() {
        val db = AppApplication.getUserInfoDao()
        val result = db.registrationForm

        // With no stored form, nothing is emitted, and the stream neither completes nor fails.
        if (result != null) {
            emitter.onNext(result)
        }
    }

}
