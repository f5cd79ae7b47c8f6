/*
 * Holds the password screen's validation state: a replaying subject of ValidationResult values and
 * a CompositeDisposable, both created once in init.
 */
package app.login.password

import android.content.Context
import io.reactivex.disposables.CompositeDisposable
import rx.subjects.ReplaySubject

/**
 * Holds the password screen's validation results; the password error code is 1.
 */
class ValidationStore(_context: Context) {
    val disposables: CompositeDisposable
    @JvmField var passwordErrorCode = 1
    /**
     * A ReplaySubject hands every earlier result to each new subscriber, so a late observer still
     * sees past outcomes.
     */
    @JvmField var validationSubject: ReplaySubject<ValidationResult>
    class ValidationResult {
        var code = 0
        var message: String? = null

        constructor(code: Int, _message: String) {
            this.code = code
            this.message = _message
        }

    }

    init {
        validationSubject = ReplaySubject.create()
        disposables = CompositeDisposable()
    }

}
