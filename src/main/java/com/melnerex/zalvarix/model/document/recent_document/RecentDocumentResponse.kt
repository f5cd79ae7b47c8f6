/*
 * Pairs a count with a list of document entries; count is stored separately, so nothing ties it to
 * results.size.
 */
package com.melnerex.zalvarix.model.document.recent_document

import java.io.Serializable
import java.util.ArrayList

data class RecentDocumentResponse(
    var count: Int,
    var results: ArrayList<DocumentResultModel>,
) : Serializable
