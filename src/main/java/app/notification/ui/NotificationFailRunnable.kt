/*
 * Handles a failed notification load by hiding the progress bar, showing a toast with the message
 * getErrorMessage builds from the error when that message is not empty, and dismissing the
 * progress dialog. Any exception while building or showing the message is only logged, so the
 * dialog is still dismissed.
 */
package app.notification.ui

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.melnerex.zalvarix.presentation.notification.NotificationFragment

class NotificationFailRunnable(
    private val fragmentHolder: NotificationFragment?,
    private val error: Throwable
) : Runnable {
    override fun run() {
        Log.e("Homeward", "on Fail")
        val fragment = fragmentHolder!!
        fragment.pbNotification.visibility = View.GONE

        try {
            val errorMsg = fragment.getErrorMessage(error, fragment.activity!!, fragment)
            if (errorMsg != null && !TextUtils.isEmpty(errorMsg)) {
                Toast.makeText(fragment.activity!!, errorMsg, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Log.e("Homeward", e.toString())
        }
        fragment.dismissProgressDialog()
    }
}
