/*
 * Saves a registration response into the local database when subscribed. It writes the user
 * record, replaces all stored realtor details with the ones in the response, and then emits the
 * response. The writes run on a new thread started for each subscription, so subscribe returns at
 * once.
 */
package app.dravolor

import android.util.Log
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class UserSaveOnSubscribe<T>(private val response: InsertRegistrationFormResponse) :
    ObservableOnSubscribe<InsertRegistrationFormResponse> {

    override fun subscribe(emitter: ObservableEmitter<InsertRegistrationFormResponse>) {
        val thread = Thread(
                Runnable {
            try {
                AppApplication.getUserInfoDao().insertRegistrationForm(response)
                // deleteAll runs before insert, so stored realtor details are replaced rather than
                // added to, and a null realtor_details leaves them empty.
                AppApplication.getDravoLorDao().deleteAll()
                if (response.realtor_details != null) {
                    AppApplication.getDravoLorDao().insert(response.realtor_details)
                }
                // Emits only when every write succeeds. Failures are logged and passed to the
                // emitter as an error.
                emitter.onNext(response)

            } catch (ex: Exception) {
                Log.e("ZalvaRix", "isUserExistData ${ex.message}")
                // onError is skipped once the subscriber has disposed.
                if (!emitter.isDisposed) {
                    emitter.onError(ex)
                }
            }
        })
        thread.start()
    }
}
