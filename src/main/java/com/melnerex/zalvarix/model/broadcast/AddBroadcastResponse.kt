/*
 * Describes a broadcast as a mutable, Serializable value.
 */
package com.melnerex.zalvarix.model.broadcast

import java.io.Serializable

/**
 * Java serialization also writes the nested user_type, a UserTypeResponse, which is Serializable
 * too.
 */
data class AddBroadcastResponse(
    var id: Int,
    var comments: ArrayList<String>,
    var user_type: UserTypeResponse,
    var custom_manual_emails: ArrayList<String>,
    var created: String,
    var title: String,
    var body: String,
    var image1: String,
    var image2: String
) : Serializable
