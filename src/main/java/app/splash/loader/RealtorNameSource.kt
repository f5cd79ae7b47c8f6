/*
 * Starts a new thread for each subscription to run RealtorNameQueryTask, so subscribe returns at
 * once.
 */
package app.splash.loader

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object RealtorNameSource : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        Thread(RealtorNameQueryTask(emitter)).start()
    }
}
