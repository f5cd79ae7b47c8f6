/*
 * Gson type token for reading or writing an AssignedConcierge by its Type.
 */
package app.json

import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.MoveAddressResponse.AssignedConcierge

class AssignedConciergeAltToken : TypeToken<AssignedConcierge>()
