package app.json

import com.google.gson.Gson
import com.melnerex.zalvarix.model.MoveAddressResponse.AssignedConcierge

/**
 * Reads the assigned_concierge column of Move_Response back into an AssignedConcierge.
 */
class AssignedConciergeConverter {

    /**
     * Null input gives null; the text is what the DAO wrote with AssignedConciergeToken.
     */
    fun jsonToConcierge(json: String?): AssignedConcierge? {
        return json?.let {
            Gson().fromJson(it, AssignedConciergeAltToken().type)
        }
    }
}
