package app.auth.user

/**
 * A Runnable that does nothing, for callers that need one.
 */
object EmptyRunnable : Runnable {
    override fun run() {
        // Intentionally does nothing.
    }
}
