/*
 * Gson type token carrying the AssignedConcierge type for serialization calls.
 */
package app.json

import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.MoveAddressResponse.AssignedConcierge

class AssignedConciergeToken : TypeToken<AssignedConcierge>()
