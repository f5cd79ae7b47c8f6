/*
 * Gson type token carrying NotifyTo for parsing or writing that type.
 */
package app.json

import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.notification.NotifyTo

class NotifyToToken : TypeToken<NotifyTo>()
