package app.registration

/**
 * Shared action that does nothing. Use it where a completion callback is required but unused.
 */
object NoOpRunnable : c1.a.p.a {
    override fun run() {}
}
