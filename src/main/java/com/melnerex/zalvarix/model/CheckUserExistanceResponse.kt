/*
 * Result of a user-existence check; the brokerage slug and names default to null when absent.
 */
package com.melnerex.zalvarix.model

import java.io.Serializable

data class CheckUserExistanceResponse(
    val user_id: String,
    val message: String,
    val realtor_slug: String,
    val user_type: String,
    val brokerage_slug: String? = null,
    val first_name: String? = null,
    val last_name: String? = null
) : Serializable
