/*
 * Wraps a NewReminderModel with its own id, completion and active flags, and optional times.
 */
package com.melnerex.zalvarix.model.reminder_new

import java.io.Serializable

/**
 * Both reminder_datetime and time may be null.
 */
data class NewReminderResponse(val id : Int,
                               val is_completed : Boolean,
                               val is_active : Boolean,
                               val reminder_datetime : String?,
                               val reminder: NewReminderModel,
                               val time : String?) : Serializable
