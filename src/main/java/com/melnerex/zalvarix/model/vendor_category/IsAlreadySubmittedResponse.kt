/*
 * Wraps one boolean, is_already_submitted, in an immutable, serializable data class.
 */
package com.melnerex.zalvarix.model.vendor_category

import java.io.Serializable

data class IsAlreadySubmittedResponse(
    val is_already_submitted: Boolean
):Serializable
