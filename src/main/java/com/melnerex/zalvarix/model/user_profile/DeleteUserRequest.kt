/*
 * Wraps an optional hash_code, mapped by Gson to JSON key hash_code, defaulting null.
 */
package com.melnerex.zalvarix.model.user_profile

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeleteUserRequest(
	@SerializedName("hash_code")
	val hash_code: String? = null
):Serializable
