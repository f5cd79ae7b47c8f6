/*
 * Models a current project parsed from JSON that a CategoryAdapter can expand, with its move
 * vendors serving as the expanding items.
 */
package com.melnerex.zalvarix.model.home

import app.base.CategoryAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CurrentProject(

    @field:SerializedName("category_id")
    val categoryId: String? = null,

    @field:SerializedName("address")
    val address: String? = null,

    @field:SerializedName("created")
    val created: String,

    @field:SerializedName("appointment_date")
    val appointmentDate: String? = null,

    @field:SerializedName("vendor_count")
    val vendorCount: Int? = null,

    @field:SerializedName("category")
    val category: String? = null
) : CategoryAdapter.ModelBase<MoveVendorsList>(), Serializable {

    /**
     * Declared outside the constructor, so the data-class equals, copy and toString ignore it.
     */
    @SerializedName("move_vendor_data")
    var move_vendor_data: ArrayList<MoveVendorsList>? = arrayListOf()

    /**
     * The !! throws a NullPointerException if the list was set to null.
     */
    override val expandingItems: List<MoveVendorsList>
        get() = move_vendor_data!!
}
