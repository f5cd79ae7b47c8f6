/*
 * Reads the stored registration form on the calling thread, then on the UI thread shows the first
 * and last name, joined by a space, in the bound TextView.
 */
package app.home.screen

import android.widget.TextView
import app.data.dao.RegistrationFormDaoImpl
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment
import kotlin.jvm.internal.Ref.ObjectRef

internal class UpdateUsernameRunnable(
    private val fragment: NewHomeFragment,
    private val binding: ObjectRef<TextView>
) : Runnable {

    override fun run() {
        val response =
            (AppApplication.getAppDatabase().registrationFormDao as RegistrationFormDaoImpl).registrationForm

        // Nothing changes when the fragment has no activity or the form has no first name.
        fragment.activity?.runOnUiThread {
            if (response?.first_name != null) {
                binding.element.text = "${response.first_name} ${response.last_name}"
            }
        }
    }
}
