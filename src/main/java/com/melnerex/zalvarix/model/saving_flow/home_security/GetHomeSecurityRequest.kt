/*
 * Holds four home security request fields, all strings, and is Java-serializable.
 */
package com.melnerex.zalvarix.model.saving_flow.home_security

import java.io.Serializable

data class GetHomeSecurityRequest(
        val service: String, val provider: String,
        val price: String, val move: String) : Serializable
