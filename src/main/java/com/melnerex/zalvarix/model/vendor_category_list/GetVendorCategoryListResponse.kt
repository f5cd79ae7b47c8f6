/*
 * Pairs a string id with a nullable str, both defaulting to an empty string.
 */
package com.melnerex.zalvarix.model.vendor_category_list

import java.io.Serializable

data class GetVendorCategoryListResponse(
    var id: String = "",
    var str: String? = ""
) : Serializable
