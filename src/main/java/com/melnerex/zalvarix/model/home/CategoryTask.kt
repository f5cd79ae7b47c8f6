/*
 * Maps a task-to-category JSON record to Kotlin fields, where each SerializedName annotation ties
 * a snake_case key to a camelCase property.
 */
package com.melnerex.zalvarix.model.home

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable with a null default, so absent keys stay null; the elements of
 * vendorType are untyped.
 */
data class CategoryTask(

    @field:SerializedName("task_name")
    val taskName: String? = null,

    @field:SerializedName("category_name")
    val categoryName: String? = null,

    @field:SerializedName("created")
    val created: String? = null,

    @field:SerializedName("modified")
    val modified: String? = null,

    @field:SerializedName("task_id")
    val taskId: Int? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("vendor_type")
    val vendorType: List<Any>? = null
) : Serializable
