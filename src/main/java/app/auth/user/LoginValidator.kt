/*
 * Holds the context used to look up success messages and builds the two user-existence streams.
 */
package app.auth.user

import android.content.Context
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.ReplaySubject

class LoginValidator(val context:Context){
    class Validation(var code:Int,var message: String)

    val compositeDisposable = CompositeDisposable()
    /**
     * A ReplaySubject replays every Validation pushed to it to each new subscriber.
     */
    var validations = ReplaySubject.create<Validation>()
    var state = 1

    // The lookups run when subscribed; each emits the stored response once the user is known.
    fun isUserExistWithEmail(email: String): Observable<CheckUserExistanceResponse> =
        Observable.create(EmailUserExistObservable(this, email))

    /**
     * Has the same contract as the email lookup, but checks the email against the brand instead of
     * the brokerage.
     */
    fun isUserExistWithEmailWithBrand(email: String): Observable<CheckUserExistanceResponse> =
        Observable.create(BrandUserExistObservable(this, email))
}
