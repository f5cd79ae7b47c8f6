/*
 * Passes a failed change-password call to the outer emitter as onError, then logs its message;
 * UpdatePasswordRepository uses it for its inner call.
 */
package app.password.update

import android.util.Log
import com.melnerex.zalvarix.model.requestEmailOTP.RequestEmailOTPResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class ChangePasswordErrorConsumer(private val emitter: ObservableEmitter<RequestEmailOTPResponse>) : Consumer<Any>
{
    override fun accept(o: Any?)
    {
        val e = o as Throwable
        emitter.onError(e)
        Log.e("Tidewell", "on error " + e.message)
    }
}
