package app.broadcast.compose

import com.melnerex.zalvarix.model.broadcast.GetUserTypeResponse
import io.reactivex.functions.Consumer

/**
 * Expects an ArrayList of GetUserTypeResponse; the generic cast is not checked, so a wrong element
 * type fails later.
 */
class UserTypesConsumer(val fragment: UserTypeFragment) : Consumer<Any> {

    override fun accept(result: Any) {

        val userTypeResponses: ArrayList<GetUserTypeResponse> =
            result as ArrayList<GetUserTypeResponse>
        fragment.userTypeList = userTypeResponses

        // Throws if the fragment is detached.
        val activity = fragment.activity!!

        val spinnerAdapter =
            UserTypeSpinnerAdapter(activity, fragment.userTypeList)
        fragment.spinnerAdapter = spinnerAdapter

        fragment.userTypeSpinner.adapter = fragment.spinnerAdapter

        // Throws if the list is empty, since position 0 then does not exist.
        fragment.userTypeSpinner.setSelection(0)

        fragment.activity!!.runOnUiThread(DismissRunnable(this))
    }

}
