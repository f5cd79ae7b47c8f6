/*
 * Carries one mortgage record in which every field, including numbers, dates and flags, is a
 * non-null String.
 */
package com.melnerex.zalvarix.model.saving_flow.mortgage

import java.io.Serializable

/**
 * Implementing Serializable lets instances go through Java object streams.
 */
data class GetMortgageResponse(
    val id: String,
    val service: String,
    val provider: String,
    val services_brought: String,
    val price: String,
    val deductible: String,
    val loan_year: String,
    val loan_percentage: String,
    val service_start_date: String,
    val monthly_payment: String,
    val is_completed: String,
    val move: String

) : Serializable
