/*
 * Handles the update-address response from the view model's Rx subscription. A null response, or a
 * destination full address that is empty or blank, is reported through onFailure as an
 * IllegalArgumentException. Otherwise the address is written to shared preferences and inserted
 * into the local location table on a background thread. onSuccess is then called without waiting
 * for that insert to finish.
 */
package app.address.update

import android.util.Log
import androidx.core.content.edit
import app.location.LocationTable
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse
import io.reactivex.functions.Consumer

class UpdateAddressSuccessConsumer<T>(
    private val onSuccess: () -> Unit,
    private val onFailure: (Throwable) -> Unit
) :
    Consumer<T> {
    override fun accept(t: T) {
        val updateAddressResponse = t as MoveAddressResponse?
        if (updateAddressResponse?.destinationFullAddress.isNullOrEmpty()
            || updateAddressResponse?.destinationFullAddress?.isBlank() == true
        ) {
            onFailure(
                IllegalArgumentException(
                    "Couldn't update the location, Please try again later."
                )
            )
            return
        }
        Log.e("ZalvaRix", "updateAddressResponse.destinationFullAddress:${updateAddressResponse!!.destinationFullAddress}")
        // The androidx edit extension applies the change asynchronously by default.
        AppApplication.sharedPref.edit {
            putString(
                "destination_full_address_location",
                updateAddressResponse.destinationFullAddress
            )
        }
        Log.e(
            "ZalvaRix",
            "PREF_DESTINATION_FULL_ADDRESS_LOCATION:${AppApplication.sharedPref.getString("destination_full_address_location","")!!}"
        )
        // The new address is stored locally off the main thread
        Thread {
            AppApplication.appDatabase.locationDao().insert(LocationTable(updateAddressResponse.destinationFullAddress!!))
        }.start()
        onSuccess()
    }
}
