/*
 * Pairs the source and destination utility lists in one serializable response.
 */
package com.melnerex.zalvarix.model.saving_flow.utilities

import java.io.Serializable

data class GetUtilitiesResponse(

    val source:  ArrayList<SourceModel>,
    val destination: ArrayList<DestinationModel>

    ): Serializable
