/*
 * Holds two URL strings read from the JSON keys term_condition_url and xprivacy_url, each left
 * null when its key is missing.
 */
package com.melnerex.zalvarix.model.get_terms_condition

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TermConditionUrls(
    @SerializedName("term_condition_url")
    val termConditionUrl: String? = null,
    @SerializedName("xprivacy_url")
    val xprivacyUrl: String? = null,
) : Serializable
