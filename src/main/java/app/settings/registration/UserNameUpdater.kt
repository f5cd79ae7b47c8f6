/*
 * Fills the settings screen's user name label from a loaded registration form on the UI thread,
 * also storing the joined name and the form's id in AppUtils.
 */
package app.settings.registration

import android.text.TextUtils
import app.base.AppUtils
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import kotlinx.android.synthetic.main.fragment_settings.*

class UserNameUpdater constructor(
		private val consumer: RegistrationResponseConsumer<*>,
		private val response: InsertRegistrationFormResponse?
)
	: Runnable
{
	override fun run()
	{
		// A null response leaves the label and AppUtils untouched.
		if(response != null)
		{
			val nameBuilder = StringBuilder()
			AppUtils.emailAddress = nameBuilder.append(response.first_name)
				.append(" ")
				.append(response.last_name)
				.toString()
			// CommunicationRepository sends this value as the first argument of its preference
			// update call.
			AppUtils.cityName = response.id
			if(!TextUtils.isEmpty(AppUtils.emailAddress))
			{
				consumer.fragment.tvSettingsUserName.text = AppUtils.emailAddress
			}
			else
			{
				// Fall back to the name stored in preferences
				val editName = AppApplication.sharedPref.getString("edit_name", "")!!
				if (!TextUtils.isEmpty(editName))
				{
					consumer.fragment.tvSettingsUserName.text =
						AppApplication.sharedPref.getString("edit_name", "")!!
				}
			}
		}
	}
}
