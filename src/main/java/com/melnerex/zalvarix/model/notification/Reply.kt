package com.melnerex.zalvarix.model.notification

import com.melnerex.zalvarix.model.get_user_post_detail.User
import java.io.Serializable

/**
 * A reply to a comment.
 */
data class Reply(
    val id: Int? = null,
    val reply: String? = null,
    val created: String? = null,
    val user: User? = null
) : Serializable
