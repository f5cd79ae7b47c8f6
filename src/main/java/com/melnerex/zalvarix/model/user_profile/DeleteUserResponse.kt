/*
 * Holds a nullable status string, null when the response omits it.
 */
package com.melnerex.zalvarix.model.user_profile

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeleteUserResponse(
	@SerializedName("status")
	val status: String? = null
): Serializable
