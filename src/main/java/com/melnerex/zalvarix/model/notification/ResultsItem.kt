package com.melnerex.zalvarix.model.notification

import com.google.gson.annotations.SerializedName
import com.melnerex.zalvarix.model.get_user_post_detail.Post
import java.io.Serializable

/**
 * A notification or reminder, also a row of the Notification table: the property names are its
 * column names, in the order NotificationDaoImpl passes them. post, body, createdBy and notifyTo
 * are stored as JSON text. date is not sent by the server; it is the day of created, filled in
 * before the row is stored.
 */
data class ResultsItem(
    @SerializedName("is_active")
    val isActive: Boolean? = null,
    @SerializedName("is_expired")
    val isExpired: Boolean? = null,
    @SerializedName("is_reply_or_comment")
    val isReplyOrComment: Boolean? = null,
    @SerializedName("reply_id")
    val replyId: Int? = null,
    @SerializedName("comment_id")
    val commentId: Int? = null,
    val post: Post? = null,
    @SerializedName("api_url")
    val apiUrl: String? = null,
    val created: String? = null,
    val id: Int? = null,
    val body: Body? = null,
    @SerializedName("created_by")
    val createdBy: CreatedBy? = null,
    @SerializedName("notify_to")
    val notifyTo: NotifyTo? = null,
    val type: String? = null,
    val user: Int? = null,
    @SerializedName("created_at")
    val createdAt: Long? = null,
    val comments_count: String? = null,
    var date: String? = null
) : Serializable
