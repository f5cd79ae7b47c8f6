/*
 * Emits the stored registration profile, reading it on a fresh thread for each subscriber.
 */
package app.broadcast.compose

import app.data.dao.RegistrationFormDaoImpl
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object ResponseSource : ObservableOnSubscribe<InsertRegistrationFormResponse> {

    override fun subscribe(emitter: ObservableEmitter<InsertRegistrationFormResponse>) {
        // Returns at once; the emitter is used later from the new thread.
        Thread(Fetcher(emitter)).start()
    }

    class Fetcher(private val emitter: ObservableEmitter<InsertRegistrationFormResponse>) :
        Runnable {

        override fun run() {
            val dao: RegistrationFormDaoImpl =
                AppApplication.getUserInfoDao() as RegistrationFormDaoImpl
            val profileResponse: InsertRegistrationFormResponse? =
                dao.getRegistrationForm()
            // Emits at most once and never completes or errors, so a null profile leaves
            // subscribers waiting with no update.
            if (profileResponse != null) emitter.onNext(profileResponse)
        }
    }
}
