/*
 * Parses JSON text into a CreatedBy using a new Gson each call; null input returns null before
 * Gson runs.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.notification.CreatedBy

class CreatedByJsonParser {

    fun fromJson(json: String?): CreatedBy? {
        return json?.let {
            Gson().fromJson(it, CreatedByTypeToken().type)
        }
    }

    class CreatedByTypeToken : TypeToken<CreatedBy>()
}
