package app.garvovia.ui

/**
 * Runnable that reports a progress of 40 for the checklist of the home insurance step.
 */
class CheckListSubmitRunnable(val owner: ChecklistLoadRunnable) : Runnable {

    override fun run() {
        // Cancels the shared switch before reporting progress.
        HomeInsuranceFragment.switchFragment_.onCancel()
        val fragment = owner.outer
        try {
            fragment.showProgressDialog()
            // Reports 40 for the shared checklist id; results go to the percentage consumers.
            fragment.savingViewModel.fetchPercentage(HomeInsuranceFragment.checklist_id_, 40).e(
                HomeInsurancePercentageConsumer(fragment),
                HomeInsurancePercentageErrorConsumer(fragment), c1.a.q.b.a.b, c1.a.q.b.a.c
            )
        } catch (e2: Exception) {
            e2.printStackTrace()
        }

        // Runs right after the request is started, not when it completes.
        owner.outer.dismissProgressDialog()
    }

}
