package app.registration

/**
 * Singleton Runnable whose run does nothing, for places that require a Runnable.
 */
object NoOpRunnable2 : Runnable {
    override fun run() {}
}
