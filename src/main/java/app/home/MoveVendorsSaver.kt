/*
 * Replaces all stored move vendors with the given list on a new background thread, then emits that
 * same list. The delete runs before the insert, so the store ends up holding exactly these
 * vendors. On any exception the error is logged and nothing is emitted.
 */
package app.home

import android.util.Log
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.data.dao.VendorDaoImpl
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.MoveVendorsList

class MoveVendorsSaver(val vendors: ArrayList<MoveVendorsList>) : ObservableOnSubscribe<ArrayList<MoveVendorsList>> {

    override fun subscribe(emitter: ObservableEmitter<ArrayList<MoveVendorsList>>) {
        Thread {
            try {
                (AppApplication.getMoveVendorListDao() as VendorDaoImpl).deleteAll()
                (AppApplication.getMoveVendorListDao() as VendorDaoImpl).insertAll(vendors)
                emitter.onNext(vendors)
            } catch (e: Exception) {
                Log.e("ZalvaRix", "isUserExistData $e")
            }
        }.start()
    }
}
