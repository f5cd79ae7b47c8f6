/*
 * Inserts a list of broadcast items through the DAO on the caller's thread. Any exception is
 * logged and swallowed, so a failed write does not reach the paging code.
 */
package app.broadcast.detail

import android.util.Log
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.get_broadcasts.ResultsItem

internal class StoreListCoroutine(
    private val list: List<ResultsItem>)
    {

    operator fun invoke() {
        try {
            val db = AppApplication.getBroadcastActivityDao()
            db.insert(list)
        }catch (e:Exception){
            Log.e("ZalvaRix", "isUserExistData $e")
        }

    }
}
