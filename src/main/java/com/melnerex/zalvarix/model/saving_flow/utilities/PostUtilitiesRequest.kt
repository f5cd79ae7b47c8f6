/*
 * Carries one service's chosen provider, price, move and services brought, all as plain strings.
 */
package com.melnerex.zalvarix.model.saving_flow.utilities

import java.io.Serializable

data class PostUtilitiesRequest(

    val service: String,
    val provider:String,
    val price : String,
    val move:String,
    val services_brought : String,

    ): Serializable
