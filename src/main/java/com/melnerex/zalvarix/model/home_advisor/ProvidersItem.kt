/*
 * Describes one provider entry read through Gson key names, and every field defaults to null, so
 * callers must null-check.
 */
package com.melnerex.zalvarix.model.home_advisor

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Here the provider id, review count and rating are numeric rather than String.
 */
data class ProvidersItem(

  @field:SerializedName("serviceProviderId") val serviceProviderId: Int? = null,

  @field:SerializedName("reviewCount") val reviewCount: Int? = null,

  @field:SerializedName("rating") val rating: Double? = null,

  @field:SerializedName("businessName") val businessName: String? = null,

  @field:SerializedName("requestQuoteUrl") val requestQuoteUrl: String? = null,

  ) : Serializable
