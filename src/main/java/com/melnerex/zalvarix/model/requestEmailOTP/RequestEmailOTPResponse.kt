/*
 * Holds one mutable message; as a data class, equality compares it.
 */
package com.melnerex.zalvarix.model.requestEmailOTP

import java.io.Serializable

data class RequestEmailOTPResponse(var message: String) : Serializable
