/*
 * Holds a vendor category's numeric id and name as a mutable, serializable object.
 */
package com.melnerex.zalvarix.model.vendor_category

import java.io.Serializable

class GetVendorCategoryResponse(
    var id:Int,
    var name:String

):Serializable
