/*
 * Replaces the stored current projects and move vendors with the given projects on a new
 * background thread, then emits the input list. Each project's move_vendor_data goes into the move
 * vendor store before the projects themselves are inserted.
 */
package app.home

import android.util.Log
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.data.dao.CurrentProjectDao
import app.data.dao.VendorDaoImpl
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CurrentProject

class CurrentProjectSaver(val projects: ArrayList<CurrentProject>) : ObservableOnSubscribe<ArrayList<CurrentProject>> {

    override fun subscribe(emitter: ObservableEmitter<ArrayList<CurrentProject>>) {
        Thread {
            try {
                // Add all current projects
                AppApplication.currentProjectDao.deleteAllProjects()

                (AppApplication.getMoveVendorListDao() as VendorDaoImpl).deleteAll()
                // Only projects whose move_vendor_data is not null add vendors, and the result of
                // map is discarded.
                projects.map { project ->
                    // Add all vendors
                    if (project.move_vendor_data != null)
                        (AppApplication.getMoveVendorListDao() as VendorDaoImpl).insertAll(project.move_vendor_data!!)
                }
                AppApplication.currentProjectDao.insert(projects)
                // The input list is emitted as it is, without being read back. On any exception
                // the error is logged and nothing is emitted.
                emitter.onNext(projects)
            } catch (e: Exception) {
                Log.e("ZalvaRix", "isUserExistData $e")
            }
        }.start()
    }
}
