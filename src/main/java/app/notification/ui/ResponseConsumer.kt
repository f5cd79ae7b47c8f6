/*
 * Acts as the RxJava consumer for the stored registration form. It posts a UserInfoUpdater to the
 * reply activity's UI thread, because the value may arrive on a background thread.
 */
package app.notification.ui

import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.presentation.notification.ReplyActivity
import io.reactivex.functions.Consumer

class ResponseConsumer<T> : Consumer<Any> {

    private val activity: ReplyActivity?

    constructor(activity: ReplyActivity) {
        this.activity = activity
    }

    override fun accept(o: Any?) {
        // A null value passes this nullable cast, and UserInfoUpdater then leaves the shared
        // fields untouched.
        val response: InsertRegistrationFormResponse? = o as InsertRegistrationFormResponse?
        activity?.runOnUiThread(UserInfoUpdater(response))
    }
}
