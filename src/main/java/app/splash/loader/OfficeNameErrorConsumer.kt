/*
 * Handles a failed office-name load by logging its message under the ZalvaRix tag and passing the
 * activity and throwable to SplashActivity.handleError.
 */
package app.splash.loader

import android.util.Log
import com.melnerex.zalvarix.presentation.splash.SplashActivity
import io.reactivex.functions.Consumer

class OfficeNameErrorConsumer(private val activity: SplashActivity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Log.e("ZalvaRix", "getOfficeName : " + throwable.message)
        SplashActivity.handleError(activity, throwable)
    }
}
