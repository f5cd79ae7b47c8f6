package app.garvovia.ui

/**
 * Posted on the UI thread after a new home insurance entry is saved: moves the flow on and reports
 * the checklist progress (CheckListSubmitRunnable).
 */
class ChecklistLoadRunnable(val outer: HomeInsuranceFragment) : Runnable {
    override fun run() {
        // Runs CheckListSubmitRunnable inline on the current thread; nothing is posted again.
        CheckListSubmitRunnable(this).run()
    }
}
