/*
 * Mutable Serializable folder entry, used as the nested folders value of DocumentResultModel;
 * every field is non-null.
 */
package com.melnerex.zalvarix.model.document.recent_document

import java.io.Serializable

data class FoldersModel(
    var id: Int,
    var name: String,
    var slug: String,
    var description: String,
    var is_default: Boolean
) : Serializable
