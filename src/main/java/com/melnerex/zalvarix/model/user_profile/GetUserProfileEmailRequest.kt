/*
 * Bundles a user's name, email, phone, destination address and realtor_slug as non-null
 * Serializable strings.
 */
package com.melnerex.zalvarix.model.user_profile

import java.io.Serializable

data class GetUserProfileEmailRequest(
    val first_name: String,
    val last_name: String,
    val email_id: String,
    val phone_no: String,
    val destination_address: String,
    val realtor_slug: String
): Serializable
