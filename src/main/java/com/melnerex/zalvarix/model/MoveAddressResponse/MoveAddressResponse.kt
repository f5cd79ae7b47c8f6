/*
 * Describes one move between two addresses as Gson parses it from JSON. It holds street, detail,
 * full address and home number for each end, the source and destination city records, an assigned
 * concierge, and the move's date, size, status and scheduler and document URLs.
 */
package com.melnerex.zalvarix.model.MoveAddressResponse

import com.google.gson.annotations.SerializedName
import com.melnerex.zalvarix.model.saving_flow.utilities.CityModel
import java.io.Serializable

data class MoveAddressResponse(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("move_size")
    val moveSize: String? = null,
    @SerializedName("source_full_address")
    val sourceFullAddress: String? = null,
    @SerializedName("moving_date")
    val movingDate: String? = null,
    @SerializedName("source_street")
    val sourceStreet: String? = null,
    @SerializedName("destination_full_address")
    val destinationFullAddress: String? = null,
    @SerializedName("hash_code")
    val hashCode: String? = null,
    @SerializedName("utility_missing")
    val utilityMissing: Boolean? = null,
    @SerializedName("destination_home")
    val destinationHome: Int? = null,
    @SerializedName("source_home")
    val sourceHome: Int? = null,
    @SerializedName("destination_detail")
    val destinationDetail: String? = null,
    @SerializedName("destination_street")
    val destinationStreet: String? = null,
    @SerializedName("source_detail")
    val sourceDetail: String? = null,
    @SerializedName("document_url")
    val documentUrl: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("full_service_scheduler_url")
    val full_service_scheduler_url: String? = null,
    val source: CityModel?,
    val destination: CityModel?,
    val assigned_concierge: AssignedConcierge,
    val concierge_reference_field: String?,
    val home_security_scheduler_url: String?,
) : Serializable
