/*
 * Writes a list of CommentsItem as JSON through a list type token, so Gson sees the element type.
 * A null list returns null.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem

class CommentsJsonSerializer {

    fun commentsToJson(comments: List<CommentsItem>?): String? {
        return comments?.let {
            Gson().toJson(it, CommentsListTypeToken().type)
        }
    }

    class CommentsListTypeToken : TypeToken<List<CommentsItem>>()
}
