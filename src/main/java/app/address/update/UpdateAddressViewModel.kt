/*
 * Holds the status LiveData and the default move id, and sends the address update request. On
 * creation it reads the id stored under "Default" from the move response table on a background
 * thread, and until that thread finishes moveId is an empty string. updateAddress builds a token
 * header from the stored access token. It calls the API with the given move id, or the stored one
 * when the given id is null or empty. The call runs on the IO scheduler, and its result reaches
 * the success and error consumers on the main thread.
 */
package app.address.update

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.update_address.UpdateAddressRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class UpdateAddressViewModel : ViewModel() {

    val statusLiveData = MutableLiveData<String>()
    private val repository = AppApplication.appDatabase.moveResponseDao()
    var moveId = ""

    init {
        // The default move id is read off the main thread
        Thread {
            moveId = repository.getId("Default").toString()
            Log.e("ZalvaRix", "MoveId::$moveId")
        }.start()
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept, so the
     * request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    fun updateAddress(
        moveId: String?,
        locationName: String,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val token = "token " + AppApplication.sharedPref.getString("accessToken", "")!!
        with(ServiceLocator) {
            // Falls back to the stored move id when none is given
            getClient().create(ApiService::class.java).updateMoveAddress(
                if (moveId.isNullOrEmpty()) this@UpdateAddressViewModel.moveId else moveId,
                token,
                UpdateAddressRequest(
                    locationName,
                    if (moveId.isNullOrEmpty()) this@UpdateAddressViewModel.moveId else moveId,
                    locationName
                )
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    UpdateAddressSuccessConsumer(onSuccess, onFailure),
                    UpdateAddressErrorConsumer(onFailure),
                    Functions.EMPTY_ACTION, Functions.emptyConsumer()
                )
        }
    }
}
