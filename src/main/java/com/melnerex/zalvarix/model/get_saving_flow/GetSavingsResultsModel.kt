/*
 * Holds one savings-result record, in which every value is a String except for an amortization
 * chart keyed by String. It implements Serializable so the whole record, chart included, can be
 * written with Java serialization.
 */
package com.melnerex.zalvarix.model.get_saving_flow

import com.melnerex.zalvarix.model.saving_flow.mortgage.GetAmortChartModel
import java.io.Serializable
import java.util.HashMap

/**
 * Numbers, dates and flags such as is_completed stay unparsed text, so callers must convert them.
 * Serializing this record fails at runtime if any GetAmortChartModel value is not Serializable.
 */
data class GetSavingsResultsModel(
    val id: String,
    val no_of_years: String,
    val service: String,
    val provider: String,
    val services_brought: String,
    val price: String,
    val deductible: String,
    val loan_year: String,
    val loan_percentage: String,
    val service_start_date: String,
    val service_end_date: String,
    val monthly_payment: String,
    val is_completed: String,
    val amort_chart: HashMap<String, GetAmortChartModel>,
    val account_number: String,
    val interest_type: String,
    val purchase_price: String,
    val purchase_date: String,
    val move: String
) : Serializable
