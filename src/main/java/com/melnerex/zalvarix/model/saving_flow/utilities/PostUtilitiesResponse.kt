/*
 * Immutable data holder of thirteen non-null String properties, Serializable so instances can pass
 * through Java serialization.
 */
package com.melnerex.zalvarix.model.saving_flow.utilities

import java.io.Serializable

/**
 * Prices, percentages, dates and is_completed stay unparsed strings, so readers must convert them.
 */
data class PostUtilitiesResponse(
    val id: String,
    val service: String,
    val provider: String,
    val services_brought: String,
    val price: String,
    val deductible: String,
    val loan_percentage: String,
    val loan_year: String,
    val service_end_date: String,
    val service_start_date: String,
    val monthly_payment: String,
    val is_completed: String,
    val move: String
) : Serializable
