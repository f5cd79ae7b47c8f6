/*
 * Converts a CityModel to and from JSON text, using a new Gson and a separate type token for each
 * direction. A null input returns null, so it never becomes the JSON text "null".
 */
package app.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.saving_flow.utilities.CityModel

class CityModelJsonConverter {

    fun cityToJson(city: CityModel?): String? {
        return city?.let {
            Gson().toJson(it, CityModelSerializeToken().type)
        }
    }

    fun jsonToCity(json: String?): CityModel? {
        return json?.let {
            Gson().fromJson(it, CityModelDeserializeToken().type)
        }
    }

    class CityModelSerializeToken : TypeToken<CityModel>()
    class CityModelDeserializeToken : TypeToken<CityModel>()
}
