/*
 * Holds one zipcode's utility providers, with name, website, phone and source for electricity,
 * water, gas and trash, plus status and request text and a nested CityModel.
 */
package com.melnerex.zalvarix.model.saving_flow.utilities

import java.io.Serializable

/**
 * No field has a default or is nullable; serializing an instance also needs CityModel to be
 * serializable.
 */
data class DestinationModel(

    val zipcode: String,
    val electricity_provider_name: String,
    val electricity_provider_website: String,
    val electricity_provider_phone: String,
    val electricity_provider_source: String,
    val water_provider_name: String,
    val water_provider_website: String,
    val water_provider_phone: String,
    val water_provider_source: String,
    val gas_provider_name: String,
    val gas_provider_website: String,
    val gas_provider_phone: String,
    val gas_provider_source: String,
    val trash_provider_name: String,
    val trash_provider_website: String,
    val trash_provider_phone: String,
    val trash_provider_source: String,
    val utility_status: String,
    val utility_update_request: String,
    val request_status: String,
    val requested_by: String,
    val city: CityModel,

    ): Serializable
