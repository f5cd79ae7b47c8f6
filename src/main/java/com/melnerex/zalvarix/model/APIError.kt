/*
 * Error body that Gson maps from the errorMsg, message, code and description JSON fields.
 */
package com.melnerex.zalvarix.model

import com.google.gson.annotations.SerializedName

class APIError(
    @SerializedName("errorMsg")
    val errorMsg: String,

    @SerializedName("message")
    val message: String,

    @SerializedName("code")
    val code: Int,

    @SerializedName("description")
    val description: String
)
