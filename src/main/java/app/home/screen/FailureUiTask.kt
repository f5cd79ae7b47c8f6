/*
 * A Runnable posted by VendorListErrorConsumer that passes that consumer's fragment and the error
 * to NewHomeFragment.showError.
 */
package app.home.screen

import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment

class FailureUiTask(
    val handler: VendorListErrorConsumer,
    val error: Throwable
) : Runnable {
    override fun run() {
        NewHomeFragment.showError(handler.fragment, error)
    }
}
