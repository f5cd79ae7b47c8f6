package app.pros.ui

/**
 * Shared do-nothing task for callbacks that need no UI change.
 */
object NoOpRunnable : Runnable {
    override fun run() {
        // Do nothing
    }
}
