/*
 * Holds five amortization chart amounts as strings; data-class equality and copy cover all five
 * fields.
 */
package com.melnerex.zalvarix.model.saving_flow.mortgage

import java.io.Serializable

data class GetAmortChartModel(val interest_amt: String, val outstanding_amt: String, val principal_amt: String,
                              val sum_interest_paid: String, val sum_principal_paid: String) : Serializable
