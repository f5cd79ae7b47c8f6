/*
 * Parses JSON array text into an ArrayList of CountiesResponse, using a token that keeps the
 * element type. Null input returns null without calling Gson.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.vendor_type.CountiesResponse
import java.util.ArrayList

class CountiesJsonParser {

    fun parseCounties(json: String?): ArrayList<CountiesResponse>? {
        return json?.let {
            Gson().fromJson(it, CountiesArrayTypeToken().type)
        }
    }

    class CountiesArrayTypeToken : TypeToken<ArrayList<CountiesResponse>>()
}
