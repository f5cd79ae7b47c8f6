/*
 * Receives a list result from an Rx stream, casts it to move-address responses, stores it on the
 * activity, then posts display work to the UI thread.
 */
package app.vendor.request

import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse
import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep1Activity
import io.reactivex.functions.Consumer

class VendorListConsumer<T>(val activity: RequestVendorStep1Activity) : Consumer<T> {
    override fun accept(value: T) {
        val list = value as ArrayList<MoveAddressResponse>
        activity.getMoveAddressResponse = list
        activity.runOnUiThread(AddressDisplayRunnable(this))
    }
}
