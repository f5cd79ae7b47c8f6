/*
 * Wraps a response whose term_condition_urls JSON key maps to a nested object, which stays null
 * when the key is absent.
 */
package com.melnerex.zalvarix.model.get_terms_condition

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetTermsConditionResponse(
    @SerializedName("term_condition_urls")
    val termConditionUrls: TermConditionUrls? = null,
) : Serializable
