/*
 * RxJava completion action that logs completion and hides the fragment's progress dialog once the
 * stream finishes.
 */
package app.home.screen

import android.util.Log
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import io.reactivex.functions.Action

internal class OnCompleteHandler(private val fragment: NewHomeFragment) : Action {

    override fun run() {
        Log.e("ZalvaRix", "NewHomeFragment::onComplete")
        fragment.dismissProgressDialog()
    }
}
