/*
 * Passes each change-password response from UpdatePasswordRepository's inner call to the outer
 * emitter as onNext and never completes the stream.
 */
package app.password.update

import android.util.Log
import com.melnerex.zalvarix.model.requestEmailOTP.RequestEmailOTPResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class ChangePasswordSuccessConsumer(private val emitter: ObservableEmitter<RequestEmailOTPResponse>) : Consumer<Any>
{
    override fun accept(o: Any?)
    {
        val response = o as RequestEmailOTPResponse
        Log.e("Tidewell", "on success")
        emitter.onNext(response)
    }
}
