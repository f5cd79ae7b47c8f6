/*
 * Holds one optional text label that Gson reads from a JSON "label" key.
 */
package com.melnerex.zalvarix.model.MoveAddressResponse

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DestinationHomeType(
    @SerializedName("label")
    val label: String? = null
): Serializable
