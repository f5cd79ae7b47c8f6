package app.auth.user

import android.content.Context
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.ReplaySubject

class LoginValidator(val context:Context){
    /**
     * A validation result pairs a code with its message.
     */
    class Validation(var code:Int,var message: String)

    val disposables = CompositeDisposable()
    /**
     * Later subscribers receive every validation emitted so far.
     */
    var validations = ReplaySubject.create<Validation>()
    var state = 1
}
