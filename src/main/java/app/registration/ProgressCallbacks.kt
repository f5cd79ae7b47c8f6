/*
 * Declares hooks for showing and hiding progress and for retrying or cancelling.
 */
package app.registration

interface ProgressCallbacks {
    fun showProgress()

    fun hideProgress()

    fun onRetry()

    fun onCancel()
}
