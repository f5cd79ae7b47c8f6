/*
 * Forwards an error from the vendor-type storing Observable to the outer emitter, ending that
 * emitter with the error.
 */
package app.vendor.add

import com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

public class VendorTypesErrorHandler(val source:ObservableEmitter<ArrayList<GetVendorTyppe>>) : Consumer<Throwable> {


    override fun accept(it: Throwable) {

        source.onError(it)

    }

}
