/*
 * Mutable Serializable document entry; only folders_id and folders are nullable and default to
 * null, so callers must handle their absence.
 */
package com.melnerex.zalvarix.model.document.recent_document

import java.io.Serializable

data class DocumentResultModel(
    var id: Int,
    var name: String,
    var document: String,
    var description: String,
    var move_id: String,
    var folders_id: String? = null,
    var created_date: String,
    var folders: FoldersModel? = null,
) : Serializable
