/*
 * Error callback for the new-password request; it shows the error through ErrorToastRunnable on
 * the UI thread.
 */
package app.password.setnew

import com.melnerex.zalvarix.presentation.password.set_new_password.SetNewPasswordActivity
import io.reactivex.functions.Consumer

class ErrorConsumer(val activity: SetNewPasswordActivity): Consumer<Any>
{
    override fun accept(t: Any?)
    {
        // Any value that is not a Throwable makes this cast throw ClassCastException.
        val err = t as Throwable
        activity.runOnUiThread(ErrorToastRunnable(this, err))
    }
}
