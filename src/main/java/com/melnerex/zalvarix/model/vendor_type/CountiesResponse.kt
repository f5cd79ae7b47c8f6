/*
 * Holds one county's numeric id, name and state, Serializable alongside AddVendorResponse.
 */
package com.melnerex.zalvarix.model.vendor_type

import java.io.Serializable

data class CountiesResponse(
    var id: Int,
    var name: String,
    var state: String
) : Serializable
