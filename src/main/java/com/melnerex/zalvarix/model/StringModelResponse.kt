/*
 * Wraps a single reassignable message string in a Java-serializable data class.
 */
package com.melnerex.zalvarix.model

import java.io.Serializable

data class StringModelResponse(
    var message : String
):Serializable
