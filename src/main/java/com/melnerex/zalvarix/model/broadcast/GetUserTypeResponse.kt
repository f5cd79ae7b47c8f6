/*
 * Holds a user type as a Serializable value.
 */
package com.melnerex.zalvarix.model.broadcast

import java.io.Serializable

/**
 * id and is_active stay as text.
 */
data class GetUserTypeResponse(
    val id: String,
    val name: String,
    val is_active: String
) : Serializable
