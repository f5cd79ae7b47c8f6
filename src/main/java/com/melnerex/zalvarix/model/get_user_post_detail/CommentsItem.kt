package com.melnerex.zalvarix.model.get_user_post_detail

import com.melnerex.zalvarix.model.notification.Reply
import java.io.Serializable

/**
 * A comment on a post. replies is a var so a screen can put back the replies edited on the reply
 * screen.
 */
data class CommentsItem(
    val id: Int? = null,
    val comments: String? = null,
    val created: String? = null,
    val user: User? = null,
    var replies: List<Reply>? = null
) : Serializable
