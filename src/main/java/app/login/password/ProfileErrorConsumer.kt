/*
 * A Throwable handler that posts a ProfileFailureRunnable, holding itself and the error, to the
 * activity's UI thread.
 */
package app.login.password

import com.melnerex.zalvarix.presentation.password.EnterPasswordActivity
import io.reactivex.functions.Consumer

class ProfileErrorConsumer(val activity: EnterPasswordActivity) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        activity.runOnUiThread(ProfileFailureRunnable(this, e))
    }
}
