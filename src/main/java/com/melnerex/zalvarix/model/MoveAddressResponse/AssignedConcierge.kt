/*
 * Holds one immutable record whose properties are all non-null Strings, even those named like
 * flags or a percentage, so any conversion to booleans or numbers is up to the caller.
 */
package com.melnerex.zalvarix.model.MoveAddressResponse

import java.io.Serializable

/**
 * Being a data class, equality, hashing and copy() cover every constructor property; Serializable
 * without a declared serialVersionUID means the JVM derives one from the class shape, so adding or
 * renaming a property breaks reading previously serialized instances.
 */
data class AssignedConcierge(
    val id: String,
    val email: String,
    val phone: String,
    val first_name: String,
    val last_name: String,
    val full_name: String,
    val headshot_logo: String,
    val calendly_url: String,
    val is_zalvarix_hero: String,
    val close_id: String,
    val percentage_allocation: String,
    val is_active: String,
    val is_lead_hero: String,
    val calendly_name: String,
    val calendly_email: String,
    val is_dedicated_to_brokerage: String,
    val gladly_id: String,
    val phone_burner_owner_id: String,
    val phone_burner_token: String,
    val phone_burner_folder: String,
    val phone_burner_receiving_folder: String,
    val is_pb_admin: String,
    val convoso_id: String,
    val video_url: String,
    val short_description: String,
    val long_description: String,
    val gender: String,
    val timezone: String,
    val user_obj: String,
    val appointment_setter: String
): Serializable
