/*
 * Holds a realtor's profile as one immutable value, with flag, color, URL and date fields all kept
 * as strings and a nested user record. Because it implements java.io.Serializable, a whole
 * instance can be written and read back with Java serialization.
 */
package com.melnerex.zalvarix.model.registrationForm

import java.io.Serializable

/**
 * Every parameter has a default, so a Realtor can be built with no arguments. Only id is non-null,
 * and user defaults to null rather than an empty value. Java serialization fails at runtime if
 * user is set and its type is not Serializable.
 */
data class Realtor(
    val id: String = "",
    val created: String? = "",
    val modified: String? = "",
    val name: String? = "",
    val slug: String? = "",
    val hash: String? = "",
    val phone: String? = "",
    val primary_color: String? = "",
    val secondary_color: String? = "",
    val primary_font: String? = "",
    val secondary_font: String? = "",
    val primary_font_color: String? = "",
    val secondary_font_color: String? = "",
    val custom_primary_font: String? = "",
    val user: InsertRegistrationFormResponse? = null,
    val custom_secondary_font: String? = "",
    val custom_font_link: String? = "",
    val logo: String? = "",
    val logo_thumbnail: String? = "",
    val contact_name: String? = "",
    val contact_logo: String? = "",
    val type: String? = "",
    val website_url: String? = "",
    val installation_url: String? = "",
    val is_iframe: String? = "",
    val embed_url: String? = "",
    val embed_active: String? = "",
    val deactivated_on: String? = "",
    val site_created: String? = "",
    val theme: String? = "",
    val is_brokerage: String? = "",
    val allow_add_vendor: String? = "",
    val allow_add_vendor_brokerage_level: String? = "",
    val address: String? = "",
    val user_flow_url: String? = "",
    val migrated_from_old_platform: String? = "",
    val restrict_push_to_closeio: String? = "",
    val ab_choice: String? = "",
    val secondary_realtor_email: String? = "",
    val realtor_email: String? = "",
    val brokerage_link: String? = "",
    val api_user: String? = "",
    val first_name: String? = "",
    val last_name: String? = ""
): Serializable
