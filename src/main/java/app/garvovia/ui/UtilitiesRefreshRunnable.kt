package app.garvovia.ui

/**
 * Run on the UI thread after a new internet/cable entry is saved: moves the flow on and reports
 * the checklist progress (CheckListSubmitRunnable).
 */
class UtilitiesRefreshRunnable(val outer: InternetCableFragment) : Runnable {
    override fun run() {
        // Runs CheckListSubmitRunnable directly, within this same UI-thread run.
        CheckListSubmitRunnable(this).run()
    }
}
