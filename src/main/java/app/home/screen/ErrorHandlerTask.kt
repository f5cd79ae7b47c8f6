/*
 * Runnable that shows the given error on the callback's fragment via NewHomeFragment.showError.
 */
package app.home.screen

import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment

class ErrorHandlerTask(private val callback: NewHomeFragment.ErrorCallback, private val error: Throwable) : Runnable{
    override fun run(){
        NewHomeFragment.showError(callback.fragment, error)
    }
}
