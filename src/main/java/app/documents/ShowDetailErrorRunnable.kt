/*
 * Shows a toast with the message that activity.handleError returns for the error, but only if that
 * message is non-empty. Any exception thrown while doing so is swallowed.
 */
package app.documents

import android.text.TextUtils
import android.widget.Toast

class ShowDetailErrorRunnable(
        private val owner: DetailErrorConsumer<*>,
        private val error: Throwable
) : Runnable {
    override fun run() {
        val activity = owner.activity
        try {
            val errorMessage = activity.handleError(error, activity, activity)
            if (!TextUtils.isEmpty(errorMessage)) {
                Toast.makeText(activity, errorMessage, 0).show()
            }
        } catch (ex: Exception) {
        }
    }
}
