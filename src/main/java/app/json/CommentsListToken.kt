/*
 * Gson type token for a List of CommentsItem, keeping the element type.
 */
package app.json

import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem

class CommentsListToken : TypeToken<List<CommentsItem>>()
