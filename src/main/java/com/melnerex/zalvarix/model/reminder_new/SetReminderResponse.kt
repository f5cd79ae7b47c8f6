/*
 * Holds a single message string as a Serializable value.
 */
package com.melnerex.zalvarix.model.reminder_new

import java.io.Serializable

class SetReminderResponse(val message : String) : Serializable
