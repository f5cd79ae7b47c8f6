/*
 * Stateless Runnable singleton whose run method does nothing.
 */
package app.garvovia.ui

object NoOpRunnable3 : Runnable {
    override fun run() {
    }
}
