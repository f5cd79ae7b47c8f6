/*
 * Replaces the locally stored vendor types with the given list on a new thread for each
 * subscription, then emits that list.
 */
package app.vendor.add

import android.util.Log
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

public class VendorTypesSource(val vendorTypes: ArrayList<GetVendorTyppe>?) :
    ObservableOnSubscribe<ArrayList<GetVendorTyppe>> {
    override fun subscribe(source: ObservableEmitter<ArrayList<GetVendorTyppe>>) {
        val thread: Thread = object : Thread() {
            override fun run() {
                try {
                    AppApplication.vendorTypeDao.deleteAllVendorTypes()
                    // A null list throws here. Like any DAO failure, it is only logged, so nothing
                    // is emitted and no error reaches subscribers.
                    AppApplication.vendorTypeDao.insertVendorTypes(vendorTypes!!)
                    source.onNext(vendorTypes)
                } catch (e: Exception) {
                    Log.e("ZalvaRix", "isUserExistData " + e.message)
                }
            }
        }
        thread.start()

    }


}
