/*
 * Bundles a user's name, phone and destination address as non-null strings.
 */
package com.melnerex.zalvarix.model.user_profile

import java.io.Serializable

data class GetUserProfileRequest(
    val first_name: String,
    val last_name: String,
    val phone_no: String,
    val destination_address: String
): Serializable
