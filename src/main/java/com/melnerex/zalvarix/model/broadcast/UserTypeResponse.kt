/*
 * Holds a user type's Int id and name, both mutable.
 */
package com.melnerex.zalvarix.model.broadcast

import java.io.Serializable

data class UserTypeResponse(
    var id: Int,
    var name: String
) : Serializable
