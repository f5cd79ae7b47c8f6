package com.melnerex.zalvarix.model.get_broadcasts

import java.io.Serializable

/**
 * One page of broadcast posts. Entries of results may be null; the paging source replaces them
 * with empty items.
 */
data class GetBroadcastActivityResponse(
    val results: List<ResultsItem?>? = null
) : Serializable
