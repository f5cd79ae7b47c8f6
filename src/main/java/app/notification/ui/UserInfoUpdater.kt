/*
 * Copies the registration form's full name and id into shared AppUtils fields, and changes nothing
 * when the response is null.
 */
package app.notification.ui

import app.base.AppUtils
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse

class UserInfoUpdater : Runnable {

    private val response: InsertRegistrationFormResponse?

    constructor(response: InsertRegistrationFormResponse?) {
        this.response = response
    }

    override fun run() {
        if (response != null) {
            // The name is joined with a single space, and a null part appears as the text null.
            AppUtils.emailAddress = response!!.first_name + " " + response!!.last_name
            AppUtils.cityName = response!!.id
        }
    }
}
