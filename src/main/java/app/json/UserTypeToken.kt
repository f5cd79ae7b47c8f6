/*
 * Gson type token carrying UserType for Gson reads and writes of it.
 */
package app.json

import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.get_broadcasts.UserType

class UserTypeToken : TypeToken<UserType>()
