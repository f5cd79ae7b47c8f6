/*
 * An RxJava completion Action that hops to the UI thread to log "on Complete" and dismiss the
 * secondary progress dialog.
 */
package app.login.password

import android.util.Log
import com.melnerex.zalvarix.presentation.password.EnterPasswordActivity
import io.reactivex.functions.Action

internal class ProfileCompleteRunnable(private val activity: EnterPasswordActivity) : Action {
    override fun run() {
        activity.runOnUiThread(
                Runnable {
                    Log.e("ZalvaRix", "on Complete")
                    activity.dismissSecondaryProgressDialog()
                }
        )
    }
}
