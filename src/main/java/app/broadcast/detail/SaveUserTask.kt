/*
 * Copies a registration response into shared AppUtils fields: first and last name joined by a
 * space go into emailAddress, the id into cityName; a null response changes nothing.
 */
package app.broadcast.detail

import app.base.AppUtils
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse

class SaveUserTask(val resp: InsertRegistrationFormResponse?) : Runnable {

    override fun run() {
        if (resp != null) {
            AppUtils.emailAddress = resp.first_name + " " + resp.last_name
            AppUtils.cityName = resp.id
        }
    }
}
