/*
 * Casts the received error to Throwable and posts a RegistrationFailureRunnable for it on the
 * activity's UI thread; a non-Throwable value fails the cast.
 */
package app.login.password

import com.melnerex.zalvarix.presentation.password.EnterPasswordActivity
import io.reactivex.functions.Consumer

class ErrorUiDispatcher<T>(val activity: EnterPasswordActivity) : Consumer<T> {
        @Throws(Exception::class)
        override fun accept(throwable: T) {
            activity.runOnUiThread(RegistrationFailureRunnable(this, throwable as Throwable))
        }
    }
