package app.garvovia.ui

/**
 * No-op runnable callback.
 */
object NoOpRunnable2 : Runnable {
    /**
     * Used where a Runnable is required but no work is wanted.
     */
    override fun run() {
    }
}
