/*
 * Reads the stored user from the user-existence DAO on a background thread and emits it once; the
 * stream is not completed here.
 */
package app.splash.loader

import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import io.reactivex.ObservableEmitter

class UserExistenceTask(private val emitter: ObservableEmitter<CheckUserExistanceResponse>) : Runnable {
    override fun run() {
        val response = AppApplication.getIsUserExistDao().user
        emitter.onNext(response)
    }
}
