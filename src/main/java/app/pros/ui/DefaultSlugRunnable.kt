/*
 * Reads the stored "Default" hash code and saves it as the fragment's destinationName. Then, on
 * the UI thread, it requests the service list for that name with the session token. Results go to
 * ProsSuccessConsumer, errors to ProsErrorConsumer and completion to ProsCompleteAction, all bound
 * to this fragment.
 */
package app.pros.ui

import android.text.TextUtils
import app.base.AppUtils
import app.data.dao.MoveResponseDao
import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment
import io.reactivex.internal.functions.Functions

class DefaultSlugRunnable(val fragment: MyProsFragment) : Runnable {
    override fun run() {
        // Requests the service list only when a default hash code is stored
        if (!TextUtils.isEmpty((fragment.dataRepository as MoveResponseDao).getHashCode("Default"))) {
            fragment.destinationName =
                fragment.dataRepository.getHashCode("Default").toString()
            fragment.activity?.runOnUiThread(object : Runnable {
                override fun run() {
                    try {
                        // The fourth argument ignores the subscription. An exception thrown while
                        // subscribing is caught and only printed, including the one from !! when
                        // vendorViewModel is null.
                        fragment.vendorViewModel!!.serviceList(fragment.destinationName, AppUtils.sessionToken)
                            .subscribe(
                                ProsSuccessConsumer(fragment),
                                ProsErrorConsumer(fragment),
                                ProsCompleteAction(fragment),
                                Functions.emptyConsumer()
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }
}
