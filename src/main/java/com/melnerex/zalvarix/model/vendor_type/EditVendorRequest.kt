/*
 * Holds the fields of a vendor edit as one Serializable value so it can be passed whole between
 * components; only counties may be null, every other field is required.
 */
package com.melnerex.zalvarix.model.vendor_type

import java.io.Serializable

data class EditVendorRequest (var counties: ArrayList<Int>?,
                              var email: String,
                              var name:String,
                              var phone_no: String,
                              var contact_person: String,
                              var type: String,
                              var id: String,
                              var address: String): Serializable
