/*
 * Singleton runnable whose run does nothing, so posting it changes no state.
 */
package app.getstarted.ui

object NoOpRunnable : Runnable{
    override fun run() {

    }
}
