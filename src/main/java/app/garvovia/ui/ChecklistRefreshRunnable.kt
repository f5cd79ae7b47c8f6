package app.garvovia.ui

/**
 * Posted on the UI thread after an existing home insurance entry is updated: moves the flow on
 * (ResetFragmentRunnable).
 */
class ChecklistRefreshRunnable(val outer: HomeInsuranceFragment) : Runnable {
    override fun run() {
        // Runs ResetFragmentRunnable inline on the current thread; nothing is posted again.
        ResetFragmentRunnable(this).run()
    }
}
