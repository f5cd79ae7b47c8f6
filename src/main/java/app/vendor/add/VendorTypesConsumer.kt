/*
 * Relays the vendor-type list to the outer emitter once VendorTypesSource has stored it. It emits
 * the list given at construction, not the argument it receives.
 */
package app.vendor.add

import com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

public class VendorTypesConsumer(val source:ObservableEmitter<ArrayList<GetVendorTyppe>>,val types:ArrayList<GetVendorTyppe>) :
    Consumer<ArrayList<GetVendorTyppe>> {

    override fun accept(it: ArrayList<GetVendorTyppe>?) {

        source.onNext(types)

    }

}
