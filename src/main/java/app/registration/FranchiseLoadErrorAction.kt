/*
 * Reports a failed franchise-list load. activity.handleError turns the Throwable into a message,
 * which is shown as a short toast unless it is null or empty.
 */
package app.registration

import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.melnerex.zalvarix.presentation.registration_activity.FranchiseCategoryListActivity

class FranchiseLoadErrorAction(
    private val owner: FranchiseCategoryListActivity.LoadErrorConsumer,
    private val error: Throwable
) : Runnable {

    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        val activity = owner.activity
        try {
            val hError: String? = activity.handleError(error, activity, activity)
            if (hError != null && !TextUtils.isEmpty(hError)) {
                Toast.makeText(activity, hError, Toast.LENGTH_SHORT).show()
            }
        } catch (exp: Exception) {
            Log.e("ZalvaRix", exp.toString())
        }
        // This runs after the try/catch, so the progress dialog is dismissed even when handleError
        // or the toast throws.
        owner.activity.dismissProgressDialog()
    }
}
