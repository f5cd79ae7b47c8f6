/*
 * Immutable Serializable folder record; as a plain class, its equals compares references, not
 * fields.
 */
package com.melnerex.zalvarix.model.document

import java.io.Serializable

class CreateFolderResponse (

    val id: Int,

    val name: String,

    val description: String,

    val slug: String,

    val is_default: Boolean
    ) : Serializable
