/*
 * Stores an emitted office name on the splash activity, then posts OfficeNameCopier to the UI
 * thread to publish it.
 */
package app.splash.loader

import com.melnerex.zalvarix.presentation.splash.SplashActivity
import io.reactivex.functions.Consumer

class OfficeNameConsumer(val activity: SplashActivity) : Consumer<String> {
    override fun accept(name: String) {
        activity.blankText = name
        activity.runOnUiThread(OfficeNameCopier(this))
    }
}
