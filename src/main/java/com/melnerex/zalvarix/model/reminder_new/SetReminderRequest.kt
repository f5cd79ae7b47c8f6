/*
 * Carries a reminder id, its completion flag and an optional time.
 */
package com.melnerex.zalvarix.model.reminder_new

import java.io.Serializable

class SetReminderRequest(var id : Int,
                         var is_completed : Boolean,
                         var time : String?) : Serializable
