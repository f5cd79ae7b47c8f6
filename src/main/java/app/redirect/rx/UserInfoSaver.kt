/*
 * Copies a response's first and last name, joined by a space, into AppUtils.emailAddress and its
 * id into AppUtils.cityName. It does nothing for a null response.
 */
package app.redirect.rx

import app.base.AppUtils
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse

class UserInfoSaver(private val response: InsertRegistrationFormResponse?) : Runnable {

    override fun run() {
        response?.let {
            AppUtils.emailAddress = "${response.first_name} ${response.last_name}"
            AppUtils.cityName = response.id
        }
    }
}
