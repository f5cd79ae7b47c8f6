package com.melnerex.zalvarix.model.get_broadcasts

import com.google.gson.annotations.SerializedName
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem
import java.io.Serializable

/**
 * A broadcast post, also a row of the Broadcast_Activiy table: the property names are its column
 * names, in the order BroadcastActivityDaoImpl passes them. customManualEmails, comments and
 * userType are stored as JSON text. Every property defaults to null, so ResultsItem() is an empty
 * post.
 */
data class ResultsItem(
    @SerializedName("custom_manual_emails")
    val customManualEmails: ArrayList<String>? = null,
    val comments: List<CommentsItem>? = null,
    @SerializedName("user_type")
    val userType: UserType? = null,
    val created: String? = null,
    val id: Int? = null,
    val title: String? = null,
    val body: String? = null,
    val image1: String? = null,
    val image2: String? = null
) : Serializable
