/*
 * Loads the fetched user types into the spinner: stores the list, builds the adapter, selects the
 * first entry, then closes the progress dialog on the UI thread.
 */
package app.broadcast.compose

import com.melnerex.zalvarix.model.broadcast.GetUserTypeResponse
import io.reactivex.functions.Consumer

class UserTypesConsumer(val fragment: UserTypeFragment) : Consumer<Any> {

    override fun accept(result: Any) {

        // Unchecked cast; a different element type fails only when items are read.
        val userTypeResponses: ArrayList<GetUserTypeResponse> =
            result as ArrayList<GetUserTypeResponse>
        fragment.getUserTypeList = userTypeResponses

        val activity = fragment.activity!!

        val spinnerAdapter =
            UserTypeSpinnerAdapter(activity, fragment.getUserTypeList)
        fragment.adapter = spinnerAdapter

        fragment.spnUserType.adapter = fragment.adapter

        fragment.spnUserType.setSelection(0)

        fragment.activity!!.runOnUiThread(DismissRunnable(this))
    }

}
