/*
 * Cancels the shared insurance adapter, then dismisses the outer progress dialog.
 */
package app.garvovia.ui

class ResetFragmentRunnable(val owner: ChecklistRefreshRunnable) : Runnable {

    override fun run() {
        HomeInsuranceFragment.sharedAdapter!!.onCancel()
        owner.outer.dismissProgressDialog()
    }
}
