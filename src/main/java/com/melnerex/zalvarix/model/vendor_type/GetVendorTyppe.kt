/*
 * Holds one vendor type as a Serializable value; only id is non-null.
 */
package com.melnerex.zalvarix.model.vendor_type

import java.io.Serializable

data class GetVendorTyppe(
    var id: String,
    var name: String?,
    var slug: String?,
    var image: String?,
    var ordering: String?
):Serializable
