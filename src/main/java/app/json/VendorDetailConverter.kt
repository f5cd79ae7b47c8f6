package app.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.home.VendorList

/**
 * The vendor column of MoveVendorList: one VendorList as JSON text.
 */
class VendorDetailConverter {

    /**
     * Null vendor gives null rather than the JSON text "null".
     */
    fun vendorToJson(vendor: VendorList?): String? {
        return vendor?.let {
            Gson().toJson(it, VendorDetailToken().type)
        }
    }

    fun jsonToVendor(json: String?): VendorList? {
        return json?.let {
            Gson().fromJson(it, VendorDetailToken().type)
        }
    }

    class VendorDetailToken : TypeToken<VendorList>()
}
