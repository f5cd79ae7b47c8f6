/*
 * Describes the user attached to a comment record, decoded by Gson under the annotated JSON keys.
 */
package com.melnerex.zalvarix.model.post_comments

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Any absent key stays null.
 */
data class User
    (@SerializedName("full_name")
     val fullName: String? = null,

     @SerializedName("last_name")
     val lastName: String? = null,

     @SerializedName("first_name")
     val firstName: String? = null,

     @SerializedName("email")
     val email: String? = null) : Serializable
