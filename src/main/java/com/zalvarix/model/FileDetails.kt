package com.zalvarix.model

import java.io.Serializable

/**
 * What is known of a picked file: its display name, which may be null when the provider gives none.
 */
data class FileDetails(
    var name: String? = null
) : Serializable
