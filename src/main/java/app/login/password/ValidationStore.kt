package app.login.password

import android.content.Context
import io.reactivex.disposables.CompositeDisposable
import rx.subjects.ReplaySubject

/**
 * Holds the password screen's validation results; stage starts at 1.
 */
class ValidationStore(_context: Context) {
    private val disposables: CompositeDisposable
    var stage = 1
    /**
     * A ReplaySubject replays every earlier result to each new subscriber, so late observers still
     * see past validations.
     */
    var subject: ReplaySubject<ValidationResult>
    class ValidationResult {
        var code = 0
        var message: String? = null

        constructor(code: Int, _message: String) {
            this.code = code
            this.message = _message
        }

    }

    init {
        subject = ReplaySubject.create()
        disposables = CompositeDisposable()
    }

}
