/*
 * Collects vendor details for a request; only the counties list of Int values may be null.
 */
package com.melnerex.zalvarix.model.vendor_type

import java.util.ArrayList

data class AddVendorRequest(
    var counties: ArrayList<Int>?,
    var email: String,
    var name: String,
    var phone_no: String,
    var contact_person: String,
    var type: String
)
