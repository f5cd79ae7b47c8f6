/*
 * Stores an emitted user-existence response on the splash activity, then posts RealtorInfoCopier
 * to the UI thread; the copier reads that field when it runs.
 */
package app.splash.loader

import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.presentation.splash.SplashActivity
import io.reactivex.functions.Consumer

class UserExistenceConsumer(val activity: SplashActivity) : Consumer<CheckUserExistanceResponse> {
    override fun accept(response: CheckUserExistanceResponse) {
        activity.checkUserExistanceResponse = response
        activity.runOnUiThread(RealtorInfoCopier(this))
    }
}
