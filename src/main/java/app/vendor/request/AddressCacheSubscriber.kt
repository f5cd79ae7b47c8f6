/*
 * Replaces the locally stored move addresses with a given list on a new background thread, then
 * emits that list. VendorRepository.getMoveAddresses subscribes to it with AddressSuccessConsumer.
 */
package app.vendor.request

import android.util.Log
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class AddressCacheSubscriber(
    private val repository: VendorRepository,
    private val it: java.util.ArrayList<MoveAddressResponse>
) : ObservableOnSubscribe<java.util.ArrayList<MoveAddressResponse>> {

    @Throws(Exception::class)
    override fun subscribe(source: ObservableEmitter<java.util.ArrayList<MoveAddressResponse>>) {
        object : Thread() {
            override fun run() {
                try {
                    // Clearing before inserting leaves the table holding exactly this list. Any
                    // exception in either step is only logged, so no item is emitted.
                    repository.dao.deleteAll()
                    repository.dao.insertAll(it)
                    source.onNext(it)
                } catch (e: Exception) {
                    Log.e("Relocator", "isUserExistData $e")
                }
            }
        }.start()

    }
}
