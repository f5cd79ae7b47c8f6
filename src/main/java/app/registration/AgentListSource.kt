/*
 * Wraps an agent search limited to one brokerage as an Observable source. searchKey and
 * searchValue go to the brokerage search call, which runs on an io thread and reports on the main
 * thread. Three nested classes share the subscriber's emitter and forward next, error and complete
 * to it. The request's disposable is bound to the emitter, so disposal cancels the request.
 */
package app.registration

import android.util.Log
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse.AgentList
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AgentListSource(
    private val searchKey: String,
    private val searchValue: String
) : ObservableOnSubscribe<ArrayList<AgentList>> {
    override fun subscribe(agentList: ObservableEmitter<ArrayList<AgentList>>) {

        agentList.setDisposable(ServiceLocator.getRetrofit().create(ApiService::class.java).searchRealtorAgentsByBrokerage(searchKey, searchValue)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AgentListSuccessConsumer(agentList),
                AgentListErrorConsumer(agentList),
                AgentListCompleteAction(agentList),
                Consumer { }))
    }

    class AgentListSuccessConsumer(
        private val emitter: ObservableEmitter<ArrayList<AgentList>>
    ) : Consumer<Any> {
        override fun accept(agentList: Any) {
            // Only the ArrayList type is checked. A wrong payload throws, and RxJava routes it to
            // the error consumer below.
            val list = agentList as ArrayList<AgentList>
            Log.e("Relocator", "on success")
            emitter.onNext(list)
        }
    }

    class AgentListErrorConsumer(
        private val emitter: ObservableEmitter<ArrayList<AgentList>>
    ) :
        Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // Unlike tryOnError, onError on an already disposed emitter hands the throwable to
            // RxJava's global error handler.
            emitter.onError(throwable)
            Log.e("Relocator", "on error ${throwable.message}")
        }

    }

    class AgentListCompleteAction(
        private val emitter: ObservableEmitter<ArrayList<AgentList>>
    ) :
        Action {
        override fun run() {
            emitter.onComplete()
            Log.e("Relocator", "on complete")
        }

    }
}
