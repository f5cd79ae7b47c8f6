/*
 * Converts an ArrayList of strings to and from JSON array text such as ["a","b"]. The ArrayList
 * tokens make Gson rebuild that concrete list type. Null in either direction returns null.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class StringListJsonConverter {

    fun stringListToJson(list: ArrayList<String>?): String? {
        return list?.let {
            Gson().toJson(it, StringListSerializeToken().type)
        }
    }

    fun jsonToStringList(json: String?): ArrayList<String>? {
        return json?.let {
            Gson().fromJson(it, StringListDeserializeToken().type)
        }
    }

    class StringListSerializeToken : TypeToken<ArrayList<String>>()
    class StringListDeserializeToken : TypeToken<ArrayList<String>>()
}
