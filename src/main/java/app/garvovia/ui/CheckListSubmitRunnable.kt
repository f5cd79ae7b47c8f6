/*
 * Each path calls a hook on a static fragment field, shows the fragment's progress dialog,
 * subscribes to fetchPercentage with that fragment's success and error consumers, then dismisses
 * the dialog.
 */
package app.garvovia.ui

import io.reactivex.internal.functions.Functions

/**
 * Runnable that reports the checklist progress of a finished step: 40 for the home insurance step,
 * 60 for the internet/cable step.
 */
class CheckListSubmitRunnable private constructor(
    val owner: ChecklistLoadRunnable?,
    val internetOwner: UtilitiesRefreshRunnable?
) : Runnable {

    constructor(owner: ChecklistLoadRunnable) : this(owner, null)

    constructor(owner: UtilitiesRefreshRunnable) : this(null, owner)

    override fun run() {
        // Exactly one owner is non-null, since the private constructor is reached only through the
        // two public ones, so a null owner means the utilities path.
        if (owner == null) {
            runInternetCable(internetOwner!!)
            return
        }
        // sharedAdapter is dereferenced outside the try, so a null one throws out of run; a null
        // lastMessage throws inside the try and is only printed.
        HomeInsuranceFragment.sharedAdapter!!.onCancel()
        val fragment = owner.outer
        try {
            fragment.showProgressDialog()
            fragment.savingViewModel.fetchPercentage(HomeInsuranceFragment.lastMessage!!, 40).subscribe(
                FragmentPercentageConsumer(fragment),
                ErrorConsumer<Any>(fragment), Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
        } catch (e2: Exception) {
            e2.printStackTrace()
        }

        // Runs as soon as subscribe returns or throws.
        owner.outer.dismissProgressDialog()
    }

    /**
     * Reports a progress of 60 for the checklist of the internet/cable step.
     */
    private fun runInternetCable(owner: UtilitiesRefreshRunnable) {
        InternetCableFragment.sharedState!!.showProgress()
        val fragment = owner.outer
        try {
            fragment.showProgressDialog()
            fragment.viewModel.fetchPercentage(
                InternetCableFragment.pendingValue!!, 60
            ).subscribe(
                PercentageConsumer<Any>(fragment),
                ErrorDismissConsumer<Any>(fragment), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        owner.outer.dismissProgressDialog()
    }
}
