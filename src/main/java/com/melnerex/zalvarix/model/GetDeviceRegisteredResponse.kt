/*
 * A registered device record with registration ID, device ID, active flag, creation date and type.
 */
package com.melnerex.zalvarix.model

import java.io.Serializable

data class GetDeviceRegisteredResponse(
    var id: String,
    var name: String,
    var registration_id: String,
    var device_id: String,
    var active: Boolean,
    var date_created: String,
    var type: String
) : Serializable
