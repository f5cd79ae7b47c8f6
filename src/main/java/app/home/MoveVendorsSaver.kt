package app.home

import android.util.Log
import app.data.dao.VendorDaoImpl
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.MoveVendorsList

/**
 * Replaces the whole move-vendor table with the given list and emits that list on success.
 */
class MoveVendorsSaver(val vendors: ArrayList<MoveVendorsList>) : c1.a.g<ArrayList<MoveVendorsList>> {

    override fun subscribe(emitter: c1.a.f_2<ArrayList<MoveVendorsList>>) {
        Thread {
            try {
                (AppApplication.getMoveVendorListDao() as VendorDaoImpl).deleteAll()
                (AppApplication.getMoveVendorListDao() as VendorDaoImpl).insertAll(vendors)
                (emitter as c1.a.q.e.b.b.a<ArrayList<MoveVendorsList>>).d(vendors)
            } catch (e: Exception) {
                // Exceptions are logged only; subscribers receive nothing.
                Log.e("ZalvaRix", "isUserExistData $e")
            }
        }.start()
    }
}
