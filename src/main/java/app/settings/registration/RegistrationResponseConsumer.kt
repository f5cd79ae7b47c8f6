/*
 * Receives the loaded registration form and posts a UserNameUpdater for it to the fragment's UI
 * thread.
 */
package app.settings.registration

import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.presentation.settings.SettingsFragment
import io.reactivex.functions.Consumer

class RegistrationResponseConsumer<T : Any?>(val fragment: SettingsFragment) : Consumer<T>
{
	override fun accept(t: T)
	{
		// Any other T fails this cast; activity!! needs the fragment attached.
		val response = t as InsertRegistrationFormResponse?
		fragment.activity!!
			.runOnUiThread(UserNameUpdater(this, response))
	}
}
