package com.melnerex.zalvarix.model.notification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user who sent a notification.
 */
data class CreatedBy(
    @SerializedName("full_name")
    val fullName: String? = null,
    val image_url: String? = null
) : Serializable
