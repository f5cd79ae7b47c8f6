/*
 * Starts a new thread for each subscription to run UserExistenceTask, so checkUserExistance
 * returns at once and the user arrives from that thread.
 */
package app.splash.loader

import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object UserExistenceSource : ObservableOnSubscribe<CheckUserExistanceResponse> {
    override fun subscribe(emitter: ObservableEmitter<CheckUserExistanceResponse>) {
        Thread(UserExistenceTask(emitter)).start()
    }
}
