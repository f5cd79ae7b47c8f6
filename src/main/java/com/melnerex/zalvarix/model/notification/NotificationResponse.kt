package com.melnerex.zalvarix.model.notification

import java.io.Serializable

/**
 * One page of notifications; count is the total over all pages.
 */
data class NotificationResponse(
    val count: Int? = null,
    val results: List<ResultsItem>? = null
) : Serializable
