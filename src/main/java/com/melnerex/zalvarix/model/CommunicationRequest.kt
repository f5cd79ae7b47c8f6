/*
 * Request body that Gson serializes as an optional list under "communication_preference".
 */
package com.melnerex.zalvarix.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CommunicationRequest(
    @SerializedName("communication_preference")
    val communicationPreference: List<String>? = null
) : Serializable
