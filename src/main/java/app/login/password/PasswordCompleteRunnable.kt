/*
 * Completion action for the password flow: logs and dismisses the secondary progress dialog
 * through runOnUiThread, which runs at once when already on the UI thread and posts otherwise.
 */
package app.login.password

import android.util.Log
import com.melnerex.zalvarix.presentation.password.EnterPasswordActivity
import io.reactivex.functions.Action

class PasswordCompleteRunnable(private val activity: EnterPasswordActivity) : Action {
        @Throws(Exception::class)
        override fun run() {
            activity.runOnUiThread(object: Runnable {
                override fun run() {
                    Log.e("ZalvaRix", "on Complete")
                    activity.dismissSecondaryProgressDialog()
                }
            })
        }
    }
