/*
 * Holds five internet/cable request fields as strings; price stays unparsed text.
 */
package com.melnerex.zalvarix.model.saving_flow.internet_cable

import java.io.Serializable

data class GetInternetCableRequest(
        val service: String, val provider: String, val services_brought: String,
        val price: String, val move: String) : Serializable
