/*
 * Carries one appointment's details as a Serializable object, so Java serialization can write and
 * read it.
 */
package com.melnerex.zalvarix.model.appointmentForm

import java.io.Serializable

/**
 * A plain class rather than a data class, so equals and hashCode compare identity and no
 * field-listing toString is generated; every field is a non-null String, so times, durations and
 * ids are kept as text, not parsed values.
 */
class GetAppointmentDetailsResponse(
    val appointment_type: String,
    val call_duration: String,
    val cancellation_link: String,
    val concierge_end_time: String,
    val concierge_end_time_with_tz: String,
    val concierge_id: String,
    val concierge_image: String,
    val concierge_name: String,
    val concierge_standard_timezone: String,
    val concierge_start_time: String,
    val concierge_start_time_with_tz: String,
    val concierge_timezone: String,
    val edit_hash: String,
    val email: String,
    val end_time: String,
    val end_time_with_tz: String,
    val name: String,
    val phone: String,
    val reschedule_link: String,
    val source: String,
    val standard_timezone: String,
    val start_time: String,
    val start_time_utc: String,
    val start_time_with_tz: String,
    val timezone: String
) : Serializable
