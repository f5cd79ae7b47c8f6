/*
 * Parses JSON text into a notification Body using a new Gson each call; null input returns null
 * before Gson runs.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.notification.Body

class NotificationBodyJsonParser {

    fun fromJson(json: String?): Body? {
        return json?.let {
            Gson().fromJson(it, NotificationBodyTypeToken().type)
        }
    }

    class NotificationBodyTypeToken : TypeToken<Body>()
}
