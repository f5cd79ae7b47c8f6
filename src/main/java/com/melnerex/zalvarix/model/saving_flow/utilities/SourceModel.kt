/*
 * Immutable, Serializable data holder of twenty-one non-null String properties: a zipcode plus
 * name, website, phone and source fields for each of electricity, water, gas and trash.
 */
package com.melnerex.zalvarix.model.saving_flow.utilities

import java.io.Serializable

/**
 * The four trailing status and request fields are also free-form strings, so no allowed set of
 * values is enforced here.
 */
data class SourceModel(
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
    val requested_by: String
    ) : Serializable
