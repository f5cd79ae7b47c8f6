/*
 * Holds six mortgage request fields as strings; loan years and percentage need parsing before any
 * arithmetic.
 */
package com.melnerex.zalvarix.model.saving_flow.mortgage

import java.io.Serializable

data class GetMortgageRequest(val service: String, val price: String,
                              val loan_year: String, val loan_percentage: String,
                              val move: String, val provider: String) : Serializable
