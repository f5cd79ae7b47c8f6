/*
 * Runnable that logs a failure, shows the error through the activity held by ActivityErrorHandler,
 * then hides its progress indicator.
 */
package app.dravolor

import android.util.Log
import com.melnerex.zalvarix.presentation.realtor_profile.DravoLorActivity

class ProfileFailureHandler(
    private val owner: DravoLorActivity.ActivityErrorHandler,
    private val error: Throwable
) : Runnable {
    override fun run() {
        Log.e("ZalvaRix", "on Fail")
        DravoLorActivity.showError(owner.activity, error)
        owner.activity.hideProgress()
    }
}
