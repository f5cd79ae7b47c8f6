package com.melnerex.zalvarix.model.get_broadcasts

import java.io.Serializable

/**
 * The user type a broadcast post was sent to, the same object as user_type in AddBroadcastResponse.
 */
data class UserType(
    val id: Int? = null,
    val name: String? = null
) : Serializable
