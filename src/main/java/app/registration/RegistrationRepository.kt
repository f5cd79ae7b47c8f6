/*
 * Builds the registration screen's streams. insertRegistrationForm wraps the mobile-user
 * registration request in a lazy Observable. The two agent search methods hand their arguments to
 * AgentListSource (name as key, slug as value) and to AgentListByFilterSource. Nothing runs until
 * a subscriber attaches, and every subscription sends a fresh request. The class also holds fixed
 * validation error codes and a replaying stream of Validation entries.
 */
package app.registration

import android.content.Context
import android.util.Log
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject

class RegistrationRepository(context: Context) {
    /**
     * Fixed codes 3 to 6, one per named form field.
     */
    val firstNameErrorCode : Int = 3
    val lastNameErrorCode : Int = 4
    val phoneNumberErrorCode : Int = 5
    val passwordErrorCode : Int = 6
    /**
     * ReplaySubject.create() keeps every Validation ever emitted, with no size limit, and replays
     * all of them to each new subscriber before any live ones.
     */
    var validations = ReplaySubject.create<Validation>()


    fun insertRegistrationForm(emailID: String, brokerage_slug: String, password: String, agent_id: String, first_name: String, last_name: String, phone_no: String, agent_name: String, destination_address: String): Observable<InsertRegistrationFormResponse> {
        // The request is made inside create, so it runs once per subscriber, on an io thread, with
        // results delivered on the main thread.
        val registrationForm = Observable.create(ObservableOnSubscribe<InsertRegistrationFormResponse>{ formSource->

            ServiceLocator.getRetrofit().create(ApiService::class.java).registerMobileUser(
                emailID,
                brokerage_slug,
                password,
                agent_id,
                first_name,
                last_name,
                phone_no,
                agent_name,
                destination_address
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer { response->
                        Log.e("Relocator","on success")
                        // Errors from the inner stream end formSource through InsertErrorConsumer;
                        // its items go to the empty Consumer and are ignored.
                        try {
                            // The inner observable stores the response; it is emitted once, on the
                            // line below.
                            Observable.create(InsertRegistrationSubscriber(response))
                                .subscribe(
                                Consumer { },
                                InsertErrorConsumer(formSource),
                                Action { },
                                Consumer { })
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // If the inner stream has already sent an error, formSource is terminated
                        // and the emitter drops this onNext.
                        formSource.onNext(response)
                    },
                    ErrorLogger( formSource),
                    CompletionLogger(formSource),
                    Consumer {}
                )

        })
        return registrationForm
    }

    /**
     * Agents of a franchise (brokerage) whose name matches.
     */
    fun agentListForRegistration(agentName: String, brandSlug: String): Observable<ArrayList<RegistrationFormResponse.AgentList>> =
        Observable.create(AgentListSource(agentName, brandSlug))

    /**
     * Agents of the app's default brokerage whose name matches.
     */
    fun agentListByFilter(agentName: String): Observable<ArrayList<RegistrationFormResponse.AgentList>> =
        Observable.create(AgentListByFilterSource(agentName))

    /**
     * Pairs a numeric code with a message; both fields can be changed.
     */
    class Validation(var code:Int, var message:String)

    /**
     * Ends the form stream with the request's error before logging its message.
     */
    private class ErrorLogger(val emitter: ObservableEmitter<InsertRegistrationFormResponse>):
        Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            emitter.onError(throwable)
            Log.e("Relocator", "on error ${throwable.message}")
        }

    }

    /**
     * Completes the form stream when the request's stream completes, which comes after the
     * response has been emitted.
     */
    private class CompletionLogger(val emitter: ObservableEmitter<InsertRegistrationFormResponse>):Action {
        override fun run() {
            emitter.onComplete()
            Log.e("Relocator","on complete")
        }

    }

}
