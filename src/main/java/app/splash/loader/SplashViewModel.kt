/*
 * Holds the splash screen's state and builds its streams: device registration and reminders come
 * from the API, and user, office and realtor data are read locally. API calls run on the io
 * scheduler and deliver on the main thread into an outer ObservableCreate emitter through the
 * Register and Reminders consumers. Local reads start their own threads through the Source
 * objects. Navigation codes leave through navigationSubject.
 */
package app.splash.loader

import androidx.lifecycle.ViewModel
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.model.GetDeviceRegisteredResponse
import com.melnerex.zalvarix.model.reminder_new.NewReminderResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class SplashViewModel : ViewModel() {

    /**
     * RemindersSaveTask casts this to ReminderDaoImpl, so it must be that type whenever reminders
     * are saved.
     */
    var repository = AppApplication.getAppDatabase().moveDao
    val splashDelay: Long = 2000
    val navigationSubject = PublishSubject.create<Int>()

    /**
     * Starts empty, which keeps token!! from throwing; when no access token is stored, it keeps
     * whatever value it had before.
     */
    var token: String? = ""

    var firstLaunch = true
    var loggedIn = false

    fun registerDevice(
        name: String,
        registeration_id: String,
        device_id: String,
        type: String
    ): Observable<GetDeviceRegisteredResponse> {


        val key = "accessToken"
        val defValue = ""
        val userToken = AppApplication.getSharedPref().getString(key, defValue)!!
        // Once a token is stored, the header becomes the word token, a space, then the stored
        // access token.
        if (!userToken.isNullOrEmpty()) {
            token = "token ${AppApplication.getSharedPref().getString(
                "accessToken",
                ""
            )!!}"
        }

        // The API request runs only when the returned observable is subscribed, and again for each
        // subscription. The token field is read at that point.
        return ObservableCreate<GetDeviceRegisteredResponse> ( { emitter ->

            ServiceLocator.getInstance()
                .create(ApiService::class.java)
                .registerDevice(token!!, name, registeration_id, device_id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    RegisterSuccessConsumer(emitter),
                    RegisterErrorConsumer(emitter))
        })

    }

    fun fetchReminders(): Observable<ArrayList<NewReminderResponse>> {

        // Unlike registerDevice, this token is a local, so it is empty whenever no access token is
        // stored.
        var token = ""
        val key = "accessToken"
        val defValue = ""
        val userToken = AppApplication.getSharedPref().getString(key, defValue)!!

        if (!userToken.isNullOrEmpty()) {
            token = "token ${AppApplication.getSharedPref().getString(
                "accessToken",
                ""
            )!!}"
        }

        // Each response is first saved through RemindersSaveTask on its own thread and forwarded
        // only afterwards. Errors from the API or from the save end the outer stream.
        return ObservableCreate<ArrayList<NewReminderResponse>> { g  ->

            ServiceLocator.getInstance()
                .create(ApiService::class.java)
                .getHomeownershipReminders(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<ArrayList<NewReminderResponse>> { response ->
                        ObservableCreate( RemindersSaveTask(this@SplashViewModel,response)).subscribe(
                                RemindersSuccessConsumer(g, response), RemindersErrorConsumer(g))
                    },
                    RemindersErrorConsumer(g),
                    RemindersCompleteAction)
        }

    }

    fun checkUserExistance(): Observable<CheckUserExistanceResponse> {
        return ObservableCreate(UserExistenceSource)
    }

    // The office and realtor names come from the stored realtor record, each read on its own
    // thread.
    fun getOfficeName(): Observable<String> = ObservableCreate(OfficeNameSource)

    fun getRealtorName(): Observable<String> = ObservableCreate(RealtorNameSource)

}
