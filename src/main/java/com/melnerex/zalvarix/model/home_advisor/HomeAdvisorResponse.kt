/*
 * Carries one provider record in which ratings, counts, ids and years are all Strings, and only
 * is_home_advisor and is_zalvarix_preferred are Boolean.
 */
package com.melnerex.zalvarix.model.home_advisor

import java.io.Serializable

/**
 * Every one of the 22 fields is non-null and has no default, so each must be supplied at
 * construction.
 */
data class HomeAdvisorResponse(
  val id: String,
  val is_home_advisor: Boolean,
  val yelp_num_reviews: String,
  val accredited: String,
  val logo: String,
  val google_rating: String,
  val ordering: String,
  val type_name: String,
  val service_provider_id: String,
  val type: String,
  val email: String,
  val website: String,
  val yelp_rating: String,
  val bbb_rating: String,
  val is_zalvarix_preferred: Boolean,
  val address: String,
  val licenced: String,
  val name: String,
  val insured: String,
  val year_in_business: String,
  val phone_no: String,
  val reward: String,
) : Serializable
