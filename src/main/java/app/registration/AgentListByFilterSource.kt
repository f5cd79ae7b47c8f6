/*
 * Turns an agent search, filtered by searchKey and the default filter constant, into an Observable
 * source. On each subscription it sends the request on an io thread and observes results on the
 * main thread. Three nested callback classes share the subscriber's emitter and pass it next,
 * error and complete. The request's disposable is bound to the emitter, so disposing the outer
 * stream cancels the request.
 */
package app.registration

import android.util.Log
import com.zalvarix.api.ApiService
import app.network.AppConstants
import app.network.ServiceLocator
import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse.AgentList
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AgentListByFilterSource(
    private val searchKey: String
) : ObservableOnSubscribe<ArrayList<AgentList>> {
    override fun subscribe(agentList: ObservableEmitter<ArrayList<AgentList>>) {

        // A new ApiService call is made per subscription, so every subscriber triggers its own
        // request. The last Consumer is the onSubscribe callback and does nothing with the
        // Disposable.
        agentList.setDisposable(ServiceLocator.getRetrofit().create(ApiService::class.java).searchRealtorAgents(searchKey, AppConstants.DEFAULT_FILTER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AgentListByFilterSuccessConsumer(agentList),
                AgentListByFilterErrorConsumer(agentList),
                AgentListByFilterCompleteAction(agentList),
                Consumer { }))
    }

    class AgentListByFilterSuccessConsumer(
        private val emitter: ObservableEmitter<ArrayList<AgentList>>
    ) : Consumer<Any> {
        override fun accept(agentList: Any) {
            // Type erasure means only ArrayList is checked, not the element types. A payload that
            // is not a list throws ClassCastException, and the lambda observer routes it to the
            // error consumer.
            val list = agentList as ArrayList<AgentList>
            Log.e("Relocator", "on success")
            emitter.onNext(list)
        }
    }

    class AgentListByFilterErrorConsumer(
        private val emitter: ObservableEmitter<ArrayList<AgentList>>
    ) :
        Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // tryOnError drops the error when the emitter is already disposed, instead of passing
            // it to RxJava's global error handler.
            emitter.tryOnError(throwable)
            Log.e("Relocator", "on error ${throwable.message}")
        }

    }

    class AgentListByFilterCompleteAction(
        private val emitter: ObservableEmitter<ArrayList<AgentList>>
    ) :
        Action {
        override fun run() {
            emitter.onComplete()
            Log.e("Relocator", "on complete")
        }

    }
}
