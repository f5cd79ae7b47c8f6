/*
 * Passes each device-registration response from the API call unchanged to the outer observable's
 * emitter and logs the success; this consumer sends no completion signal.
 */
package app.splash.loader

import android.util.Log
import com.melnerex.zalvarix.model.GetDeviceRegisteredResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class RegisterSuccessConsumer(private val emitter: ObservableEmitter<GetDeviceRegisteredResponse>) : Consumer<GetDeviceRegisteredResponse> {


    override fun accept(getDeviceResponse: GetDeviceRegisteredResponse) {
        Log.e("ZalvaRix", "on success")
        emitter.onNext(getDeviceResponse)
    }
}
