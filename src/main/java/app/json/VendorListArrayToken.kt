/*
 * Gson type token for an ArrayList of VendorList elements.
 */
package app.json

import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.home.VendorList
import java.util.ArrayList

class VendorListArrayToken : TypeToken<ArrayList<VendorList>>()
