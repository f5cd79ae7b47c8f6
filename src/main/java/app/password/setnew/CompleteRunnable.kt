/*
 * Completion callback for the new-password request: on the UI thread it logs and hides the
 * secondary progress dialog.
 */
package app.password.setnew

import android.util.Log
import com.melnerex.zalvarix.presentation.password.set_new_password.SetNewPasswordActivity
import io.reactivex.functions.Action

class CompleteRunnable(private val activity: SetNewPasswordActivity) : Action 
{
    override fun run() 
    {
        activity.runOnUiThread { Log.e("Tidewell", "on Complete") ; activity.dismissSecondaryProgressDialog() }
    }
}
