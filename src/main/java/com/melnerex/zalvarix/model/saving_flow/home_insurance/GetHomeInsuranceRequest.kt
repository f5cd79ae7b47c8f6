/*
 * Bundles five home insurance request fields as strings and is Java-serializable.
 */
package com.melnerex.zalvarix.model.saving_flow.home_insurance

import java.io.Serializable

data class GetHomeInsuranceRequest(
        val service: String, val deductible: String,
        val price: String, val provider: String, val move: String) : Serializable
