/*
 * Gson type token carrying CreatedBy for parsing or writing that type.
 */
package app.json

import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.notification.CreatedBy

class CreatedByToken : TypeToken<CreatedBy>()
