/*
 * Handles a failed submit: the activity turns the Throwable into a message, which is shown as a
 * short toast when non-empty, then the progress dialog is dismissed.
 */
package app.settings.communication

import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.melnerex.zalvarix.presentation.settings.communication_preference.CommunicationPreferenceActivity

class SubmitErrorTask (private val parent: CommunicationSubmitListener.HoldOnOwner, private val error: Throwable): Runnable
{
	override fun run() {
		val tag = "ZalvaRix"
		Log.e(tag, "on Fail")
		val activity: CommunicationPreferenceActivity = parent.owner.activity
		try
		{
			val errMsg: String? = (activity).handleError(
					error,
					activity,
					activity
			)
			if (errMsg != null
					&& !TextUtils.isEmpty(errMsg))
			{
				Toast.makeText(
						activity,
						errMsg,
						Toast.LENGTH_SHORT
				).show()
			}
		}
		catch(ex: Exception)
		{
			// Exceptions from handleError or the toast are only logged, so the dismiss below still
			// runs.
			Log.e(
					"ZalvaRix",
					ex.message.toString()
			)
		}

		(parent.owner.activity).dismissProgressDialog()
	}

}
