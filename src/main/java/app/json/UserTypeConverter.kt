package app.json

import com.google.gson.Gson
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse

/**
 * Writes the user column of DravoLor as JSON text.
 */
class UserTypeConverter {

    /**
     * Null user gives null rather than the JSON text "null".
     */
    fun fromUser(user: InsertRegistrationFormResponse?): String? {
        return user?.let {
            Gson().toJson(it, InsertRegistrationFormResponseToken().type)
        }
    }
}
