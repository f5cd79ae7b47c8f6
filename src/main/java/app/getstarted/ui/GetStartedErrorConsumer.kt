/*
 * Handles an error from the get-started flow: it dismisses the progress dialog, turns the
 * throwable into a message through the activity, and opens the registration screen with a fade
 * only when that message equals the missing-brokerage string.
 */
package app.getstarted.ui

import android.content.Intent
import android.util.Log
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.home.getStarted.GetStartedActivity
import com.melnerex.zalvarix.presentation.registration_activity.RegistrationTabActivity
import io.reactivex.functions.Consumer

class GetStartedErrorConsumer<T>(private val activity: GetStartedActivity) : Consumer<T> {
    override fun accept(throwable: T) {
        activity.runOnUiThread(NoOpRunnable)
        activity.dismissProgressDialog()
        var msg: String? =""
        try {
            // The unchecked cast throws ClassCastException when T is not a Throwable, and the
            // catch below logs that instead of letting it escape.
            msg = activity.handleError(throwable as Throwable,
                activity, activity)
            if (msg != "" && msg != null && msg == activity.resources.getString(R.string.err_not_exist_brokerage)) {
                activity.startActivity(Intent(activity,
                    RegistrationTabActivity::class.java))
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        } catch (e: Exception) {
            Log.e("Relocator", e.message.toString())
        }

    }
}
