/*
 * On a new thread per subscription, deletes all stored franchises, stores the given list, and
 * emits that same list once. No onComplete is sent, so subscribers waiting for completion never
 * get it. Items arrive on that worker thread.
 */
package app.registration

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import android.util.Log
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.is_user_exist_with_brand.GetFranchiseListResponse

class FranchiseListSubscriber(
    private val franchises: ArrayList<GetFranchiseListResponse>
) :
    ObservableOnSubscribe<ArrayList<GetFranchiseListResponse>> {
    override fun subscribe(emitter: ObservableEmitter<ArrayList<GetFranchiseListResponse>>) {
        Thread(Runnable {
            try {
                val dao = AppApplication.franchiseListDao
                dao.deleteAllFranchises()
                dao.insertFranchiseList(franchises)

                emitter.onNext(
                    franchises)
            } catch (t: Exception) {
                // On failure the error is logged and passed on to the subscriber.
                val msg = "isUserExistData " + t.toString()
                Log.e("Relocato", msg)
                // An error is passed on only while the subscriber is still subscribed.
                if (!emitter.isDisposed) emitter.onError(t)
            }
        }).start()
    }
}
