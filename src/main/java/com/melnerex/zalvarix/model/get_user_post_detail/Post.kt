package com.melnerex.zalvarix.model.get_user_post_detail

import java.io.Serializable

/**
 * A post with its comments; stored as JSON text in the post column of the Notification table.
 */
data class Post(
    val id: Int? = null,
    val image1: String? = null,
    val comments: ArrayList<CommentsItem>? = null
) : Serializable
