/*
 * Forwards a device-registration failure to the outer observable through onError, then logs it.
 * After onError, RxJava's emitter ignores any further values.
 */
package app.splash.loader

import android.util.Log
import com.melnerex.zalvarix.model.GetDeviceRegisteredResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class RegisterErrorConsumer(private val emitter: ObservableEmitter<GetDeviceRegisteredResponse>) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        emitter.onError(throwable)
        Log.e(
            "ZalvaRix",
            "on error " + throwable.message
        )
    }
}
