/*
 * Opens HoldOnSavingActivity from the consumer's UtilitiesFragment, passing the checklist id from
 * UtilitiesFragment's class-level field, which GarvoViaPagerAdapter sets for position 4. The
 * progress dialog is dismissed afterwards.
 */
package app.garvovia.ui

import android.content.Intent
import com.melnerex.zalvarix.presentation.saving_flow.HoldOnSavingActivity

class ShowHoldOnRunnable(private val parent : MortgageConsumer<*>): Runnable {
  override fun run() {
    val intent = Intent(
        parent.fragment.requireContext(),
        HoldOnSavingActivity::class.java
    )
    intent.putExtra(
        "checklist_id",
        UtilitiesFragment.checklist_id_
    )
    parent.fragment.startActivity(intent)
    parent.fragment.dismissProgressDialog()
  }
}
