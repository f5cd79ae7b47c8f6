/*
 * Holds one reminder's details as a Serializable data value.
 */
package com.melnerex.zalvarix.model.reminder_new

import java.io.Serializable

/**
 * outer_time, date, is_active and id are var and can change after construction; outer_time and
 * guide_url may be null.
 */
data class NewReminderModel(val time : String,
                            var outer_time : String?,
                            var date : String,
                            val service_type : String,
                            val guide_url : String?,
                            val description : String,
                            val trigger_type : String,
                            val name : String,
                            var is_active : Boolean,
                            var id : Int) : Serializable
