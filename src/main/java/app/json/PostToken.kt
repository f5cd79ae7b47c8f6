/*
 * Gson type token carrying Post for parsing or writing that type.
 */
package app.json

import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.get_user_post_detail.Post

class PostToken : TypeToken<Post>()
