/*
 * Holds one category's identity, image and optional vendor and category lists, as a Serializable
 * value.
 */
package com.melnerex.zalvarix.model.home

import java.io.Serializable

data class CategoryList(
    var id: String = "",
    var name: String = "",
    var slug: String = "",
    var is_app_preferred: Boolean,
    var image: String?,
    var vendors: ArrayList<VendorList>? = null,
    var category: ArrayList<String>? = null
) : Serializable
