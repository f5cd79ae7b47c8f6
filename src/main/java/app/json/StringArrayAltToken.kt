/*
 * Gson type token for a String array, so JSON string arrays can be read or written.
 */
package app.json

import com.google.gson.reflect.TypeToken

class StringArrayAltToken : TypeToken<Array<String>>()
