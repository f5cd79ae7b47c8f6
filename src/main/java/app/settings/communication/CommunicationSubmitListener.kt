/*
 * Handles the submit button on the preference screen. It shows a progress dialog, subscribes to
 * the presenter's submit call, and routes the outcome to SubmitSuccessHandler or HoldOnOwner; each
 * posts follow-up work to the activity's UI thread.
 */
package app.settings.communication

import android.util.Log
import android.view.View
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.presentation.settings.communication_preference.CommunicationPreferenceActivity
import io.reactivex.functions.Consumer

class CommunicationSubmitListener(val activity: CommunicationPreferenceActivity)
	: View.OnClickListener
{
	override fun onClick(view: View) {
		try {
			Log.e("ZalvaRix", "on Success")
			activity.showProgressDialog()
			activity.preferencePresenter.submitPreferences(
					activity.list
			).subscribe(
					SubmitSuccessHandler(this),
					HoldOnOwner(this)
			)
		}
		catch (e: Exception)
		{
			// Only catches failures while setting up the subscription; request errors arrive
			// through HoldOnOwner instead.
			e.printStackTrace()
		}
	}

	class SubmitSuccessHandler(val owner: CommunicationSubmitListener) : Consumer<InsertRegistrationFormResponse>
	{
		override fun accept(response: InsertRegistrationFormResponse) {
			// The response is stored on the activity before PreferenceSavedTask is posted, because
			// that task reads it back from there.
			owner.activity.dismissProgressDialog()
			(owner.activity).insertRegistrationFormResponse = response
			(owner.activity).runOnUiThread(PreferenceSavedTask(this))
		}
	}

	class HoldOnOwner(val owner: CommunicationSubmitListener)
		: Consumer<Throwable>
	{
		override fun accept(error: Throwable) {
			(owner.activity).runOnUiThread(SubmitErrorTask(this, error))
		}
	}
}
