/*
 * Reports a failed profile call on the edit-profile activity: handleError turns the throwable into
 * a message, which is shown in a red dialog with Ok and No buttons.
 */
package app.profile.edit

import android.util.Log
import unnamed.DialogDismissClickListener
import app.dialog.showIconDialogWithCancel
import com.melnerex.zalvarix.presentation.user_edit_profile.UserEditProfileActivity

class ProfileErrorRunnable(val owner: UserEditProfileActivity.ErrorCallback, val error: Throwable) : Runnable {
    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        val activity = owner.activity
        try {
            val msg = activity.handleError(error, activity, activity)
            // An empty message means no dialog is shown.
            if (msg != "") {
                showIconDialogWithCancel(activity, "red", "Error",
                    msg,
                    "Ok", DialogDismissClickListener.DISMISS, "No", DialogDismissClickListener.NO_OP)
            }
        } catch (e: Exception) {
            Log.e("ZalvaRix", e.message.toString())
        }
        // This is outside the try block, so the progress dialog is dismissed even when handleError
        // or the dialog throws an Exception.
        owner.activity.dismissSecondaryProgressDialog()
    }
}
