package com.melnerex.zalvarix.model.get_user_post_detail

import java.io.Serializable

/**
 * Wraps a post; post is a var so a bare Post response can be wrapped the same way.
 */
data class GetUserPostDetailResponse(
    var post: Post? = null
) : Serializable
