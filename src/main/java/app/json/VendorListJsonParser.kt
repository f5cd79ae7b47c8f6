/*
 * Parses JSON array text into an ArrayList of VendorList, using a token that keeps the element
 * type. Null input returns null.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.home.VendorList
import java.util.ArrayList

class VendorListJsonParser {

    fun parseVendorLists(json: String?): ArrayList<VendorList>? {
        return json?.let {
            Gson().fromJson(it, VendorListArrayTypeToken().type)
        }
    }

    class VendorListArrayTypeToken : TypeToken<ArrayList<VendorList>>()
}
