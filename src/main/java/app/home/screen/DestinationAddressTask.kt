/*
 * Saves the first move's destination full address as a location row in the app database.
 */
package app.home.screen

import app.location.LocationTable
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse

class DestinationAddressTask(private val moveList:ArrayList<MoveAddressResponse>) : Runnable{
    override fun run(){
        // Needs a non-empty list and a non-null destinationFullAddress, or this throws.
        AppApplication.appDatabase.locationDao().insert(LocationTable(moveList[0].destinationFullAddress!!))
    }
}
