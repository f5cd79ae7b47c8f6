/*
 * Holds one place record that Gson reads from JSON: city and lookup names, state code, zip code,
 * an id, and lat/lon coordinates.
 */
package com.melnerex.zalvarix.model.MoveAddressResponse

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null.
 */
data class Destination(
    @SerializedName("city_name")
    val cityName: String? = null,
    @SerializedName("lookup_name")
    val lookupName: String? = null,
    @SerializedName("lon")
    val lon: Double? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("state_code")
    val stateCode: String? = null,
    @SerializedName("zip_code")
    val zipCode: String? = null,
    @SerializedName("lat")
    val lat: Double? = null
) : Serializable
