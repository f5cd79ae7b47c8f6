/*
 * Gson type token carrying the notification Body type for Gson calls.
 */
package app.json

import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.notification.Body

class NotificationBodyToken : TypeToken<Body>()
