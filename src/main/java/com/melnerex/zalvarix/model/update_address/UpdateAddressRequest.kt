/*
 * Carries a move id with new source and destination address text.
 */
package com.melnerex.zalvarix.model.update_address

import java.io.Serializable

data class UpdateAddressRequest(
    val destination_detail: String,
    val move_id: String,
    val source_detail: String
): Serializable
