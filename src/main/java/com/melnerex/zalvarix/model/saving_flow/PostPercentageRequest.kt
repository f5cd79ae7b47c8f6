/*
 * Carries one integer completed percentage as a request body; the type itself enforces no range.
 */
package com.melnerex.zalvarix.model.saving_flow

import java.io.Serializable

data class PostPercentageRequest(
    val completed_percentage: Int
): Serializable
