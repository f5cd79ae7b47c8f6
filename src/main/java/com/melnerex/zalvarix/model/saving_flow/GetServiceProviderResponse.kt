/*
 * Holds basic service provider details; here is_active is a String, not a Boolean.
 */
package com.melnerex.zalvarix.model.saving_flow

import java.io.Serializable

data class GetServiceProviderResponse (
    val id: String,
    val name: String,
    val logo: String,
    val email: String,
    val is_active: String
): Serializable
