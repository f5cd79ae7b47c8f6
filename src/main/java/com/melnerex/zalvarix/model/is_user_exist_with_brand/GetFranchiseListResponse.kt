package com.melnerex.zalvarix.model.is_user_exist_with_brand

import java.io.Serializable

/**
 * A franchise (brand) to pick at sign-up, also a row of the Franchise_List table: the property
 * names are its column names, and only id is NOT NULL there.
 */
data class GetFranchiseListResponse(
    val id: Int,
    val name: String? = null,
    val slug: String? = null,
    val hash: String? = null,
    val is_brokerage: Boolean? = null,
    val logo: String? = null
) : Serializable
