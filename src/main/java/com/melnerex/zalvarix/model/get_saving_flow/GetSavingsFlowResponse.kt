package com.melnerex.zalvarix.model.get_saving_flow

import java.io.Serializable

/**
 * The savings already recorded for a move, one entry per service.
 */
data class GetSavingsFlowResponse(
    val results: ArrayList<GetSavingsResultsModel>
) : Serializable
