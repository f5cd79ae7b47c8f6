/*
 * Saves the full destination address of the first move address as a location row.
 */
package app.registration

import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse
import app.location.LocationTable

internal class DestinationSaveRunnable(private val addresses: ArrayList<MoveAddressResponse>) :
    Runnable {

    override fun run() {
        // Expects a non-empty list whose first destinationFullAddress is non-null; otherwise it
        // throws on the thread running it.
        AppApplication.appDatabase.locationDao().insert(LocationTable(addresses[0].destinationFullAddress!!))
    }
}
