/*
 * Success callback that takes a check-user response, logs it as JSON, stores it on the fragment
 * and posts SlugFromDbSaver to the UI thread, which reads the stored response back from the
 * fragment.
 */
package app.dravolor

import android.app.Activity
import android.util.Log
import com.google.gson.Gson
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.presentation.realtor_profile.DravoLorFragment
import io.reactivex.functions.Consumer

class CheckUserExistenceConsumer<T>(val fragment: DravoLorFragment) : Consumer<T> {
    override fun accept(t: T) {
        val checkUserExistanceModel: CheckUserExistanceResponse =
            t as CheckUserExistanceResponse
        Log.e(
            "ZalvaRix",
            "DravoLorFragment::getRealterSlugFromLocalDB::checkUserExistanceModel::" + Gson().toJson(
                checkUserExistanceModel
            )
        )
        fragment.checkUserExistanceResponse = checkUserExistanceModel
        // A detached fragment has no activity, so the response is still stored but nothing is
        // posted.
        val activity: Activity? = fragment.getActivity()
        if (activity != null) {
            activity.runOnUiThread(SlugFromDbSaver(this))
        }
    }
}
