/*
 * Stores the user-existence response on the activity before posting UserInfoUpdater to the UI
 * thread; the updater reads that field, so this order matters.
 */
package app.settings.editemail

import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.presentation.settings.edit_email.EditEmailActivity
import io.reactivex.functions.Consumer

internal class CheckUserResponseConsumer(val activity: EditEmailActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        activity.checkUserExistanceResponse = t as CheckUserExistanceResponse
        activity.runOnUiThread(UserInfoUpdater(this))
    }
}
