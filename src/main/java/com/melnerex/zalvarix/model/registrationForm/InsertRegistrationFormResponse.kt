/*
 * Holds the result of a registration: the user's own fields plus realtor details held as a
 * ProfileDetailsResponse.
 */
package com.melnerex.zalvarix.model.registrationForm

import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import java.io.Serializable

/**
 * Only id is non-null; because communication_preference is an Array, the generated equals compares
 * it by reference rather than by content.
 */
data class InsertRegistrationFormResponse (val id:String,
             val first_name:String?,
             val hash_code: String?,
             val last_name:String?,
             val phone: String?,
             val client_type: String?,
             val site_name: String?,
             val email_verified: String?,
             val phone_verified:String?,
             val token: String?,
             val email : String?,
             val communication_preference: Array<String>?) : Serializable{
    // Filled in by deserialization; not part of equals/hashCode
    var realtor_details: ProfileDetailsResponse? = null
        /**
         * The private setter stops code outside the class from assigning it.
         */
        private set
}
