/*
 * Runs on the UI thread after an add-vendor failure. It asks the activity's handleError for a
 * message, shows it as a short toast when it is non-empty, and then dismisses the progress dialog.
 */
package app.vendor.add

import android.text.TextUtils
import android.util.Log
import android.widget.Toast

public class AddVendorFailRunnable(val handler:AddVendorErrorConsumer,val error: Throwable) : Runnable {


    override fun run() {

        Log.e("ZalvaRix","on Fail")
        try {
            val errorMessage = handler.activity.handleError(error,handler.activity,handler.activity)
            if(errorMessage != null && !TextUtils.isEmpty(errorMessage)) {
                Toast.makeText(handler.activity,errorMessage,
                    Toast.LENGTH_SHORT).show()

            }
        } catch (e: Exception) {

            Log.e("ZalvaRix", e.message.toString())

        }
        // This sits outside the try, so the dialog is dismissed even when handleError or the toast
        // throws.
        handler.activity.dismissProgressDialog()

    }

}
