/*
 * Parses JSON text into a Post using a new Gson each call; null input returns null directly.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.get_user_post_detail.Post

class PostJsonParser {

    fun fromJson(json: String?): Post? {
        return json?.let {
            Gson().fromJson(it, PostTypeToken().type)
        }
    }

    class PostTypeToken : TypeToken<Post>()
}
