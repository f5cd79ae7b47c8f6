/*
 * Holds one brand's id, names, logo and image paths as a mutable, Serializable value.
 */
package com.melnerex.zalvarix.model.selected_brand

import java.io.Serializable

data class SelectedBrandModel(
    var id: Int,
    var franchise_name: String,
    var franchise_slug: String,
    var franchise_logo : String,
    var profile_path : String,
    var header_path : String
): Serializable
