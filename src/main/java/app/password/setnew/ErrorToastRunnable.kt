/*
 * Runs on the UI thread after a password change fails: it turns the error into a message, shows
 * that message as a toast, then hides the progress dialog.
 */
package app.password.setnew

import android.util.Log
import android.widget.Toast

class ErrorToastRunnable(private val errorHandler: ErrorConsumer, private val error: Throwable) : Runnable
{
    override fun run()
    {
        Log.e("Tidewell", "on Fail")
        val activity = errorHandler.activity
        try
        {
            val err = activity.handleError(error, activity, activity)
            // A null or empty message shows no toast.
            if (err != "" && err != null)
            {
                Toast.makeText(activity, err, Toast.LENGTH_SHORT).show()
            }
        }
        catch (e: Exception)
        {
            Log.e("Tidewell", e.toString())
        }
        // This runs after the try/catch, so the dialog is hidden even when handleError throws.
        errorHandler.activity.dismissSecondaryProgressDialog()
    }
}
