/*
 * Stores the service list response on the fragment, then posts DisclaimerRunnable to the UI
 * thread.
 */
package app.pros.ui

import android.util.Log
import com.melnerex.zalvarix.model.ServiceListResponse
import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment
import io.reactivex.functions.Consumer

class ProsSuccessConsumer<T>(val fragment: MyProsFragment) :  Consumer<T> {
    override fun accept(t: T) {
        val serviceListResponse = t as ArrayList<ServiceListResponse>
        Log.e("ZalvaRix", "on Success")
        // This must happen before the post, because DisclaimerRunnable reads fragment.serviceList
        // instead of receiving the list.
        fragment.serviceList = serviceListResponse
        fragment.activity?.runOnUiThread(DisclaimerRunnable(this))
    }
}
