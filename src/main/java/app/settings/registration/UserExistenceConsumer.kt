/*
 * Stores the user-existence response on the settings fragment, then hands it to
 * SaveRealtorRunnable on the UI thread.
 */
package app.settings.registration

import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.presentation.settings.SettingsFragment
import io.reactivex.functions.Consumer

class UserExistenceConsumer(val fragment: SettingsFragment) : Consumer<Any> {
    override fun accept(t: Any?) {
        fragment.checkUserExistanceResponse = t as CheckUserExistanceResponse
        // activity!! needs the fragment to be attached when the result arrives.
        fragment.activity!!.runOnUiThread(SaveRealtorRunnable(this))
    }
}
