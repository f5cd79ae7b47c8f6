/*
 * Holds the serializable list of provider responses under results.
 */
package com.melnerex.zalvarix.model.home_advisor

import java.io.Serializable

data class HomeAdvisorModel(
  val results: ArrayList<HomeAdvisorResponse>,
) : Serializable
