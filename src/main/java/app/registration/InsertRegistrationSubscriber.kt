/*
 * On a new thread per subscription, replaces the stored registration form with the response. It
 * then deletes all realtor profile rows and stores realtor_details when present. Finally it emits
 * the response once, with no onComplete. A failure, including a failed cast of a DAO to its Impl
 * class, is logged and sent to onError.
 */
package app.registration

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import android.util.Log
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import app.data.dao.DravoLorDaoImpl
import app.data.dao.RegistrationFormDaoImpl

class InsertRegistrationSubscriber(private val response: InsertRegistrationFormResponse) :
    ObservableOnSubscribe<InsertRegistrationFormResponse> {

    override fun subscribe(emitter: ObservableEmitter<InsertRegistrationFormResponse>) {
        Thread(Runnable {
            try {
                // Clear Registration Form Data
                val dao = AppApplication.getUserInfoDao() as RegistrationFormDaoImpl
                dao.clearRegistrationForm()

                // Save Registration Form Response
                val data = response
                val dao2 = AppApplication.getUserInfoDao() as RegistrationFormDaoImpl
                dao2.insertRegistrationForm(data)

                // Clear Realtor Profile Data
                val dao3 = AppApplication.getDravoLorDao() as DravoLorDaoImpl
                dao3.deleteAll()

                // Save Realtor Profile Response
                if (data.realtor_details != null) {
                    val dao4 = AppApplication.getDravoLorDao() as DravoLorDaoImpl
                    dao4.insert(data.realtor_details)
                }

                emitter.onNext(response)
            } catch (t: Exception) {
                val msg = "isUserExistData " + t.toString()
                Log.e("Relocato", msg)
                // The error is sent without checking whether the subscriber has already disposed.
                emitter.onError(t)
            }
        }).start()
    }
}
