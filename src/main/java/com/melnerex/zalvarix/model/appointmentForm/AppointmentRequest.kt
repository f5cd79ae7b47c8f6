/*
 * Groups an appointment booking's fields into one immutable value.
 */
package com.melnerex.zalvarix.model.appointmentForm

/**
 * Only service_provider_id may be omitted, defaulting to null.
 */
data class AppointmentRequest(
    val vendor_id: Int,
    val category: String,
    val appointment_slots: ArrayList<String>,
    val description: String,
    val date: String,
    val time_str: String,
    val date_str: String,
    val communication_preference: String,
    val service_provider_id: Int? = null
)
