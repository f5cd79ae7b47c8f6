/*
 * Reads the user record from AppApplication.isUserExistDao on a new background thread when
 * subscribed, and emits it through the emitter, so subscribe returns without waiting for the read.
 */
package app.login.password

import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object CheckUserExistenceSource : ObservableOnSubscribe<CheckUserExistanceResponse> {

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<CheckUserExistanceResponse>) {
        Thread(object : Runnable {
            override fun run() {
                val resp = AppApplication.isUserExistDao.user
                // Only onNext is called, so the stream gets one value and no completion from here.
                emitter.onNext(resp)
            }

        }).start()
    }

}
