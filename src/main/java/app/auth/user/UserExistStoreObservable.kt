/*
 * Saves one existence response as the only record in isUserExistDao and then emits it. Both
 * existence observables subscribe to this step before passing the response on.
 */
package app.auth.user

import android.util.Log
import com.google.gson.Gson
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class UserExistStoreObservable(val response: CheckUserExistanceResponse):ObservableOnSubscribe<CheckUserExistanceResponse> {

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<CheckUserExistanceResponse>) {
        // Replaces the stored record off the main thread
        Thread(
            Runnable {
                try {
                    var m = "LoginorSignUpViewModel::storeIsUserExist::Deleted records::Inserted::" + Gson().toJson(
                        response
                    )
                    Log.e("ZalvaRix", m)
                    // Deleting first keeps at most one record, the latest response. If the insert
                    // fails after the delete, the old record is already gone.
                    AppApplication.isUserExistDao.deleteAll()
                    AppApplication.isUserExistDao.insert(response)
                    // onNext runs on this worker thread and the stream is not completed, so the
                    // downstream success handlers also run on this thread.
                    emitter.onNext( response)
                } catch (e: Exception) {
                    // A failed delete or insert is logged and passed to the subscriber as an
                    // error.
                    Log.e("ZalvaRix", "isUserExistData " + e)
                    emitter.onError(e)
                }
            }).start()
    }

}
