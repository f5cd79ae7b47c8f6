/*
 * Immutable Serializable holder of a folder name and description, compared by identity.
 */
package com.melnerex.zalvarix.model.document

import java.io.Serializable

class CreateFolderRequest (

    val description: String,

    val name: String
    ) : Serializable
