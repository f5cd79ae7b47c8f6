/*
 * Holds OTP validation results in a ReplaySubject, which replays them to late subscribers, and a
 * default error state of 1.
 */
package app.otp

import android.content.Context
import io.reactivex.subjects.ReplaySubject

class OtpViewModel(_context: Context) {
    var subject: ReplaySubject<OtpValidationResult> = ReplaySubject.create<OtpValidationResult>()!!
    var state = 1

    class OtpValidationResult constructor(var code: Int, var message: String)
}
