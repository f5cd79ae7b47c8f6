/*
 * Runs after a successful submit: it replaces the locally stored registration form on a background
 * thread while showing a confirmation dialog whose buttons use the shared DialogButtonListener
 * instances.
 */
package app.settings.communication

import android.view.View
import app.data.dao.LocalStore
import app.settings.communication.CommunicationSubmitListener.SubmitSuccessHandler
import app.dialog.dialog
import app.dialog.showIconDialogWithCancel
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication

class PreferenceSavedTask(private val parent: SubmitSuccessHandler) : Runnable
{
	override fun run()
	{
		Thread(Runnable {
			val userInfoDao: LocalStore = AppApplication.userInfoDao
			// Clears before inserting; the response is read from the activity when this thread
			// runs, not when the task was posted.
			userInfoDao.clearRegistrationForm()
			val userInfoDao1 = AppApplication.userInfoDao
			userInfoDao1.insertRegistrationForm(parent.owner.activity.insertRegistrationFormResponse)
		}).start()

		showIconDialogWithCancel((parent.owner.activity),
				"green",
				(parent.owner.activity)
						.resources.getString(R.string.str_preference_saved),
				(parent.owner.activity).resources
						.getString(R.string.str_preference_saved_desc),
				(parent.owner.activity).resources.getString(R.string.txt_got_it),
				DialogButtonListener.DISMISS,
				"No",
				DialogButtonListener.NOOP
		)
	}

	// The private constructor means only DISMISS and NOOP exist, so the else branch is never
	// reached; NOOP leaves the dialog open.
	class DialogButtonListener private constructor(private val type: Int)
		: View.OnClickListener
	{
		companion object
		{
			val DISMISS = DialogButtonListener(0)
			val NOOP = DialogButtonListener(1)
		}

		override fun onClick(view: View)
		{
			when (type)
			{
				0 -> dialog.dismiss()
				1 ->
				{
				}
				else -> throw NullPointerException()
			}
		}
	}
}
