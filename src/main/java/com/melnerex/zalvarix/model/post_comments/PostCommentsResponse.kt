/*
 * Holds one post comment decoded by Gson, each field bound to its JSON key through
 * @SerializedName.
 */
package com.melnerex.zalvarix.model.post_comments

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON leaves it null.
 */
data class PostCommentsResponse
    (@SerializedName("comments")
     val comments: String? = null,

     @SerializedName("post")
     val post: Int? = null,

     @SerializedName("created")
     val created: String? = null,

     @SerializedName("id")
     val id: Int? = null,

     @SerializedName("reply")
     val reply: String? = null,

     @SerializedName("user")
     val user: User? = null) : Serializable
