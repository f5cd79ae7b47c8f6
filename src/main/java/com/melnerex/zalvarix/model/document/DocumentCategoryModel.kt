/*
 * Mutable Serializable category value; name defaults to null, and equality compares both id and
 * name.
 */
package com.melnerex.zalvarix.model.document

import java.io.Serializable

data class DocumentCategoryModel(
    var id: Int,
    var name: String? = null
) : Serializable
