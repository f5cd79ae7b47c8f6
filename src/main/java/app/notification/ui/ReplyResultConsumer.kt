/*
 * Acts as the RxJava consumer for a posted reply and schedules ReplyFinisher on the reply
 * activity's UI thread.
 */
package app.notification.ui

import com.melnerex.zalvarix.model.notification.Reply
import com.melnerex.zalvarix.presentation.notification.ReplyActivity
import io.reactivex.functions.Consumer

class ReplyResultConsumer<T> : Consumer<Any> {

    val activity: ReplyActivity;

    constructor(activity: ReplyActivity) {
        this.activity = activity
    }

    override fun accept(o: Any?) {
        // A value of any type other than Reply throws here, before anything is scheduled.
        val reply: Reply? = o as Reply?
        activity?.runOnUiThread(ReplyFinisher(this))
    }
}
