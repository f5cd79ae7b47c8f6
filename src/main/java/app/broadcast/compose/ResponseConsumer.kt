/*
 * Receives the profile on the fetch thread and posts a UI update. If the fragment has no activity,
 * the result is dropped.
 */
package app.broadcast.compose

import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.functions.Consumer

class ResponseConsumer(val fragment: EnterMessageFragment) : Consumer<Any> {

    override fun accept(result: Any) {
        val response = result as InsertRegistrationFormResponse
        val activity = fragment.activity
        if (activity != null) {
            activity.runOnUiThread(UpdateUiRunnable(this, response))
        }
    }
}
