/*
 * Success handler for the phone update. It stores the response on the activity, then finishes on
 * the UI thread through PhoneUpdatedRunnable.
 */
package app.settings.registration

import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.functions.Consumer

class PhoneSubmitConsumer(val listener: PhoneSubmitClickListener) : Consumer<Any> {
    override fun accept(t: Any?) {
        // Stored before posting, because PhoneUpdatedRunnable reads it from the activity.
        listener.activity.insertRegistrationFormResponse = t as InsertRegistrationFormResponse
        listener.activity.runOnUiThread(PhoneUpdatedRunnable(this))
    }
}
