/*
 * Gson type token for an ArrayList of CountiesResponse elements.
 */
package app.json

import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.vendor_type.CountiesResponse
import java.util.ArrayList

class CountiesListToken : TypeToken<ArrayList<CountiesResponse>>()
