/*
 * After a reminder is saved, shows the response message as a short toast, dismisses the fragment's
 * bottom sheet and refreshes its data.
 */
package app.home.screen

import android.text.TextUtils
import android.widget.Toast

class ReminderSuccessTask(
    val state: ReminderClickListener.ReminderRequestState
) : Runnable {

    override fun run() {
        // A null response or a null or empty message skips all three steps, so the sheet stays
        // open and nothing is refreshed.
        if (null != state.response.element?.message && !TextUtils.isEmpty(
                state.response.element?.message
            )
        ) {
            Toast.makeText(state.listener.fragment.requireContext(),
                state.response.element?.message, Toast.LENGTH_SHORT)
                .show()
            state.listener.fragment.mBottomSheetDialog.dismiss()
            state.listener.fragment.refreshData()
        }
    }
}
