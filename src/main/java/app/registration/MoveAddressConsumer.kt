/*
 * Stores details from the first move-address response. Its hashCode goes into
 * AppUtils.phoneNumber. Its destination address goes into shared preferences and, on a background
 * thread, into the location database.
 */
package app.registration

import android.text.TextUtils
import android.util.Log
import app.base.AppUtils
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse
import io.reactivex.functions.Consumer

object MoveAddressConsumer : Consumer<ArrayList<MoveAddressResponse>> {

    override fun accept(moveAddressResponses: ArrayList<MoveAddressResponse>) {
        // An empty list does nothing, and only element 0 is ever read.
        if (moveAddressResponses.size > 0) {

            val moveAddressResponse = moveAddressResponses[0]
            if (moveAddressResponse != null && moveAddressResponse.hashCode != null) {
                val hashCode = moveAddressResponse.hashCode
                AppUtils.phoneNumber = hashCode!!
            }
            // Each store below runs only for a non-empty address; an empty one leaves any earlier
            // saved preference untouched.
            if (moveAddressResponses[0] != null && moveAddressResponses[0].destinationFullAddress != null && !TextUtils.isEmpty(moveAddressResponses[0].destinationFullAddress)) {
                val destinationFullAddress = moveAddressResponses[0].destinationFullAddress!!
                val editor = AppApplication.sharedPref!!.edit()
                editor?.putString("destination_full_address_location", destinationFullAddress)
                editor?.apply()

                Log.e(
                    "ZalvaRix",
                    "PREF_DESTINATION_FULL_ADDRESS_LOCATION::RegiSt3::MoveDataRes::" + AppApplication.sharedPref!!.getString
                        ("destination_full_address_location", "")!!
                )

                // The insert runs on a new thread instead of the caller's, and
                // DestinationSaveRunnable reads element 0 again on its own.
                Thread(DestinationSaveRunnable(moveAddressResponses)).start()
            }
        }
    }
}
