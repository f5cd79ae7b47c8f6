/*
 * Forwards the list it was built with to an outer emitter and ignores the item it receives;
 * VendorRepository uses it to pass cached move addresses on.
 */
package app.vendor.request

import android.util.Log
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class AddressSuccessConsumer(
    private val emitter: ObservableEmitter<java.util.ArrayList<MoveAddressResponse>>,
    private val it: java.util.ArrayList<MoveAddressResponse>
) : Consumer<Any> {


    @Throws(Exception::class)
    override fun accept(t: Any) {
        Log.e("Relocator", "on success")
        emitter!!.onNext(it)
    }
}
