/*
 * Supplies the stored registration form as an Observable source; each subscription starts a new
 * thread that reads the form from the local store and emits it.
 */
package app.settings.registration

import app.data.dao.LocalStore
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object RegistrationFormSource : ObservableOnSubscribe<InsertRegistrationFormResponse>
{
	// Reads the stored registration form off the calling thread
	override fun subscribe(emitter: ObservableEmitter<InsertRegistrationFormResponse>)
	{
		Thread(RegistrationFetchTask(emitter)).start()
	}

	class RegistrationFetchTask (
		private val emitter: ObservableEmitter<InsertRegistrationFormResponse>
	) : Runnable
	{
		override fun run()
		{
			val registrationDao: LocalStore = AppApplication.userInfoDao
			val registrationForm = registrationDao.getRegistrationForm()
			// When no form is stored, nothing is emitted at all.
			if(registrationForm != null)
			{
				emitter.onNext(registrationForm)
			}
		}
	}
}
