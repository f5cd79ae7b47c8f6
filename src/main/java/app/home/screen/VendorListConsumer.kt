/*
 * Receives the vendor list from an RxJava stream and stores it on the fragment. It groups the list
 * by date with AppUtils.groupVendorsByDate, then posts VendorListUpdater when the list has entries
 * or HideVendorViews when it is null or empty.
 */
package app.home.screen

import android.util.Log
import com.melnerex.zalvarix.model.home.MoveVendorsList
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import app.base.AppUtils
import io.reactivex.functions.Consumer
import java.util.ArrayList

class VendorListConsumer(val fragment: NewHomeFragment) : Consumer<Any?> {
    override fun accept(response: Any?) {
        val vendorsList = response as ArrayList<MoveVendorsList>?
        Log.e("ZalvaRix", "on Success")
        fragment.vendorList = vendorsList
        // A null list is grouped as an empty one.
        val filteredHashMap = AppUtils.groupVendorsByDate(vendorsList ?: ArrayList())
        if (fragment.vendorList != null && fragment.vendorList!!.size > 0) {
            val activity = fragment.activity
            activity?.runOnUiThread(VendorListUpdater(this, filteredHashMap))
        } else {
            fragment.activity
                ?.runOnUiThread(HideVendorViews(this))
        }
    }
}
