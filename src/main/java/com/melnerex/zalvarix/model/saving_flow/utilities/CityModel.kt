/*
 * Holds one city entry as four non-null Strings, made Serializable.
 */
package com.melnerex.zalvarix.model.saving_flow.utilities

import java.io.Serializable

data class CityModel(
    val id: String,
    val zip_code: String,
    val lookup_name: String,
    val city_name : String
) : Serializable
