/*
 * Holds three read-only strings (id, name, disclaimer) as a Java-serializable data class with
 * value-based equality.
 */
package com.melnerex.zalvarix.model

import java.io.Serializable

data class ServiceListResponse(
    val id: String,
    val name: String,
    val disclaimer: String
):Serializable
