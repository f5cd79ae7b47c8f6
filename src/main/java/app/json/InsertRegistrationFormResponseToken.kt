/*
 * Gson type token carrying InsertRegistrationFormResponse, used to write that type to JSON.
 */
package app.json

import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse

class InsertRegistrationFormResponseToken : TypeToken<InsertRegistrationFormResponse>()
