/*
 * Holds one internet or cable provider record; created, modified and lead_score are kept as
 * strings, while is_active is a Boolean.
 */
package com.melnerex.zalvarix.model.saving_flow

import java.io.Serializable

data class GetInternetCableProviderResponse(
    val id: String,
    val created: String,
    val modified: String,
    val name: String,
    val logo: String,
    val web_link: String,
    val preffered_browser: String,
    val is_active: Boolean,
    val lead_score: String
):Serializable
