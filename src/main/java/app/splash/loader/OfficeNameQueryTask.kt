/*
 * On the thread OfficeNameSource starts, reads the default DravoLor value and emits it once
 * without completing; the DAO must be a DravoLorDaoImpl.
 */
package app.splash.loader

import app.data.dao.DravoLorDaoImpl
import com.melnerex.zalvarix.common.AppApplication
import io.reactivex.ObservableEmitter

class OfficeNameQueryTask(private val emitter: ObservableEmitter<String>) : Runnable {
    override fun run() {
        val realtorDao = AppApplication.getDravoLorDao()
        emitter.onNext((realtorDao as DravoLorDaoImpl).fetchDEfaultDravoLor())
    }
}
