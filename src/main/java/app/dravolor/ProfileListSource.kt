/*
 * Stores the fetched profiles on a new thread. The old rows are deleted, the list is inserted, and
 * the same list is then emitted.
 */
package app.dravolor

import android.util.Log
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ProfileListSource(private val list: ArrayList<ProfileDetailsResponse>) :
    ObservableOnSubscribe<ArrayList<ProfileDetailsResponse>> {
    override fun subscribe(emitter: ObservableEmitter<ArrayList<ProfileDetailsResponse>>) {

        // Replaces the stored profiles with the given list off the main thread
        val thread: Thread = object : Thread() {
            override fun run() {
                try {
                    val dravoLorDao = AppApplication.getDravoLorDao()
                    // Deletion runs first, so the table holds only this list after insertAll
                    // succeeds.
                    dravoLorDao.deleteAll()
                    val profileList = list
                    val dravoLorDao2 = AppApplication.getDravoLorDao()
                    dravoLorDao2.insertAll(profileList)
                    // onNext is called on this worker thread, so ListSuccessConsumer, and through
                    // it the loadProfiles subscriber, receives the list here rather than on the
                    // main thread.
                    emitter.onNext(list)
                } catch (e: Exception) {
                    Log.e("ZalvaRix", "isUserExistData " + e.message)
                    // Any exception from the DAO calls becomes onError, which ProfileErrorConsumer
                    // passes to the outer emitter.
                    emitter.onError(e)
                }
            }
        }
        // start returns at once, so subscribe does not block the main thread.
        thread.start()
    }
}
