/*
 * Runnable whose run does nothing, for callers that need some Runnable.
 */
package app.home.screen

internal object NoOpRunnable : Runnable {
    override fun run() {}
}
