/*
 * Stores the registration name and id from the response in AppUtils fields; a null response leaves
 * both fields unchanged.
 */
package app.broadcast.detail

import app.base.AppUtils
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse

internal class SaveRegistrationNameTask(private val response: InsertRegistrationFormResponse?) :
    Runnable {
    override fun run() {
        if (response != null) {
            // For example, first_name "A" and last_name "B" give "A B"; a null part is written as
            // "null".
            val name = response.first_name + " " + response.last_name
            AppUtils.emailAddress = name
            val id = response.id
            AppUtils.cityName = id
        }
    }
}
