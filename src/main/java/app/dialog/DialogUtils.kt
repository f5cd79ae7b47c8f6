package app.dialog

import android.app.ProgressDialog
import android.content.Context

object DialogUtils {
    // Shows a spinner with the message; the caller dismisses it.
    @Suppress("DEPRECATION")
    fun showLoadingDialog(context: Context, message: String, cancelable: Boolean): ProgressDialog {
        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage(message)
        // With cancelable false, back presses can't close the dialog; only an explicit dismiss
        // removes it.
        progressDialog.setCancelable(cancelable)
        progressDialog.show()
        return progressDialog
    }
}
