/*
 * Maps the JSON keys timestamp and totalPros onto nullable fields that stay null when absent.
 */
package com.melnerex.zalvarix.model.home_advisor

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MetaData(

  @field:SerializedName("timestamp") val timestamp: Long? = null,

  @field:SerializedName("totalPros") val totalPros: Int? = null,
) : Serializable
