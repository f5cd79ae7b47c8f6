package com.melnerex.zalvarix.model.home

import java.io.Serializable

/**
 * Implements java.io.Serializable, so every property type, including VendorList, must also be
 * Serializable or writing an instance throws NotSerializableException.
 */
data class MoveVendorsList(
    val vendor_id: String = "",
    val vendor_name: String = "",
    val category: String? = "",
    val email: String? = "",
    val website: String? = "",
    val date: String? = "",
    val description: String? = "",
    val address: String? = "",
    val phone: String? = "",
    val category_id: String = "",
    val created: String? = null,
    val appointment_slots: ArrayList<String>? = null,
    val vendor: VendorList? = null
) : Serializable {
    // Declared outside the primary constructor, so it is left out of equals, hashCode, toString and copy.
    var image: String? = null
        /**
         * Only code inside this class can assign image.
         */
        private set
}
