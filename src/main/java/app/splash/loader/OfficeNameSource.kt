/*
 * Starts a new thread for each subscription to run OfficeNameQueryTask, so subscribe returns at
 * once.
 */
package app.splash.loader

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object OfficeNameSource : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        Thread(OfficeNameQueryTask(emitter)).start()
    }
}
