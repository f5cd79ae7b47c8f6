package com.melnerex.zalvarix.model.notification

import java.io.Serializable

/**
 * What a notification says: title, text and an optional icon URL.
 */
data class Body(
    val title: String? = null,
    val body: String? = null,
    val icon: String? = null
) : Serializable
