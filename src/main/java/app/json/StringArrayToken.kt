/*
 * Gson type token for a String array, used when reading or writing JSON.
 */
package app.json

import com.google.gson.reflect.TypeToken

class StringArrayToken : TypeToken<Array<String>>()
