/*
 * Holds one vendor's contact, rating and credential data as a single Serializable value object,
 * with most of its fields as nullable strings.
 */
package com.melnerex.zalvarix.model.home

import com.melnerex.zalvarix.model.vendor_type.CountiesResponse
import java.io.Serializable

/**
 * Only id, name and service_provider_id have defaults, so every other argument, including the
 * non-null isSelected, must be given at construction; Java serialization of a non-null counties
 * list also requires CountiesResponse to be serializable.
 */
data class VendorList(
    var id:String = "",
    var name:String = "",
    var email: String?,
    var phone_no:String?,
    var website: String?,
    var logo: String?,
    var ordering:String?,
    var address:String?,
    var yelp_num_reviews:String?,
    var yelp_rating:String?,
    var google_rating:String?,
    var accredited:String?,
    var licenced:String?,
    var insured:String?,
    var reward:String?,
    var bbb_rating:String?,
    var year_in_business:String?,
    var is_zalvarix_preferred:Boolean?,
    var representation:String?,
    var categoryId:String?,
    var isSelected:Boolean,
    var type:String?,
    var invited_by:String?,
    var type_name:String?,
    var service_provider_id:String? = "",
    var counties:ArrayList<CountiesResponse>?,
    var contact_person:String?
): Serializable
