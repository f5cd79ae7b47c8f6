/*
 * Casts each received item to a nullable InsertRegistrationFormResponse and posts
 * SaveRegistrationNameTask to the activity's UI thread, which saves the name and id.
 */
package app.broadcast.detail

import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.presentation.broadcast.broadcast_activity.BroadcastDetailActivity
import io.reactivex.functions.Consumer

internal class BroadcastObserver(
    private val activity: BroadcastDetailActivity) :
    Consumer<Any?> {
    override fun accept(p0: Any?) {
        // A null item passes the nullable cast; an item of any other type throws
        // ClassCastException.
        val response : InsertRegistrationFormResponse? = p0 as InsertRegistrationFormResponse?
            activity.runOnUiThread(SaveRegistrationNameTask(response))
    }
}
