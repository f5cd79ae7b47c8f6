/*
 * Immutable Serializable image record whose id, name and URL are all non-null strings.
 */
package com.melnerex.zalvarix.model.document

import java.io.Serializable

data class NewImageModel(
    val id: String,
    val image_name: String,
    val image_url: String
) : Serializable
