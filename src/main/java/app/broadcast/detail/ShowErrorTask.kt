/*
 * Runs on the UI thread for an error: it hides the progress dialog, lets the activity turn the
 * error into a message, and shows a short toast.
 */
package app.broadcast.detail

import android.text.TextUtils
import android.util.Log
import android.widget.Toast

internal class ShowErrorTask(
    val owner: ErrorHandlerConsumer, private val error: Throwable
) :
    Runnable {
    override fun run() {
        owner.activity.dismissProgressDialog()
        owner.activity.also {
            // Exceptions from handleError or the toast are logged rather than thrown, so they do
            // not crash the UI thread.
            try {
                val errorMessage: String? = it.handleError(
                    error, it,
                    it
                )
                // A null or empty message produces no toast.
                if (errorMessage != null && !TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Log.e("ZalvaRix", e.toString())
            }
        }
    }
}
