package app.garvovia.ui

/**
 * Runnable that reports a progress of 60 for the checklist of the internet/cable step.
 */
class ChecklistSubmitRunnable(val owner: UtilitiesRefreshRunnable) : Runnable {

    override fun run() {
        // Starts the shared progress indicator before the request.
        InternetCableFragment.switchFragment_.showProgress()
        val fragment = owner.outer
        try {
            fragment.showProgressDialog()
            // Reports 60 for the internet/cable checklist id.
            fragment.savingViewModel.fetchPercentage(
                InternetCableFragment.checklist_id_, 60
            ).e(
                InternetCablePercentageConsumer(fragment),
                InternetCablePercentageErrorConsumer(fragment), c1.a.q.b.a.b, c1.a.q.b.a.c)
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        // The dialog is dismissed as soon as the request is started, not when it finishes.
        owner.outer.dismissProgressDialog()
    }
}
