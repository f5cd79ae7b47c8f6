/*
 * Gson type token carrying UserType for parsing or writing that type.
 */
package app.json

import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.get_broadcasts.UserType

class UserTypeAltToken : TypeToken<UserType>()
