package app.garvovia.ui

/**
 * Runnable that dismisses the progress dialog of the consumer's fragment.
 */
class MortgageRefreshRunnable(
    /** The consumer whose fragment needs progress dismissal on the UI thread. */
    val owner: MortgageResponseConsumer<*>
) : Runnable {


    /**
     * Dismisses the progress dialog of the fragment.
     */
    override fun run() {
        // Called on the UI thread through MortgageResponseConsumer.
        owner.owner.dismissProgressDialog()
    }
}
