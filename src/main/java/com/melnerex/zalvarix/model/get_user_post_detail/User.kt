package com.melnerex.zalvarix.model.get_user_post_detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Author of a comment or reply.
 */
data class User(
    @SerializedName("full_name")
    val fullName: String? = null,
    val email: String? = null,
    val image_url: String? = null
) : Serializable
