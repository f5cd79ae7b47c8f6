/*
 * Parses JSON text into a NotifyTo using a new Gson each call; null input returns null before Gson
 * runs.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.notification.NotifyTo

class NotifyToJsonParser {

    fun fromJson(json: String?): NotifyTo? {
        return json?.let {
            Gson().fromJson(it, NotifyToTypeToken().type)
        }
    }

    class NotifyToTypeToken : TypeToken<NotifyTo>()
}
