/*
 * Stores a user existence response on the fragment, then posts UserExistenceUpdateTask to the UI
 * thread to copy its fields into AppUtils. An item of any other type fails the cast.
 */
package app.home.screen

import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import io.reactivex.functions.Consumer

class UserExistenceConsumer(
    val fragment: NewHomeFragment
) : Consumer<Any> {

    override fun accept(t: Any) {
        fragment.userExistenceResponse = t as CheckUserExistanceResponse
        fragment.activity?.runOnUiThread(UserExistenceUpdateTask(this))
    }
}
