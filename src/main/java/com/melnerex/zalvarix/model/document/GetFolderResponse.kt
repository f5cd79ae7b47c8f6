/*
 * Wraps a mutable nested list of strings, with each inner list holding untyped values.
 */
package com.melnerex.zalvarix.model.document

import java.io.Serializable
import java.util.ArrayList

data class GetFolderResponse(
    var data: ArrayList<ArrayList<String>>
) : Serializable
