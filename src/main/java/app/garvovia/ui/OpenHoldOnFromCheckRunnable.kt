package app.garvovia.ui

import android.content.Intent
import com.melnerex.zalvarix.presentation.saving_flow.HoldOnSavingActivity

/**
 * After the utilities are posted: opens the hold-on screen with the checklist id, then closes the
 * progress dialog.
 */
class OpenHoldOnFromCheckRunnable(private val parent: PostUtilitiesConsumer<*>) : Runnable {
    override fun run() {
        // requireContext throws if the fragment has detached by the time this runs. checklist_id_
        // is read at run time.
        val intent = Intent(parent.fragment.requireContext(), HoldOnSavingActivity::class.java)
        intent.putExtra("checklist_id", UtilitiesFragment.checklist_id_)
        parent.fragment.startActivity(intent)
        parent.fragment.dismissProgressDialog()
    }
}
