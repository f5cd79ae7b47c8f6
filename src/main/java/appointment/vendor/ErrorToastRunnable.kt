/*
 * Runs on the UI thread for a failed request: it logs, shows the text returned by the activity's
 * handleError as a short toast, then dismisses the progress dialog.
 */
package appointment.vendor

import android.util.Log
import android.widget.Toast
import com.melnerex.zalvarix.presentation.category_detail.appointMent.AppointmentActivity

class ErrorToastRunnable(final val consumer: ErrorConsumer<*>, final val throwable: Throwable): Runnable{
    override fun run() {
        Log.e("RelocateApp", "on Fail")
        val activity: AppointmentActivity = consumer!!.activity
        try {
            val message = activity.handleError(throwable!!, activity, activity)
            if (message != "" && message != null) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Log.e("RelocateApp", e.toString())
        }
        // Reached whether or not a toast was shown, since the catch above swallows any exception
        // from handleError or the toast.
        consumer!!.activity!!.dismissProgressDialog()
    }
}
