/*
 * Takes a percentage response from an RxJava stream and posts PercentageUpdateRunnable to the
 * fragment activity's UI thread to dismiss the progress dialog.
 */
package app.garvovia.ui

import com.melnerex.zalvarix.model.get_saving_flow.GetPercentageResponse
import io.reactivex.functions.Consumer

class FragmentPercentageConsumer constructor(val fragment: app.base.BaseFragment): Consumer<Any> {
    override fun accept(t: Any) {
        val response = t as GetPercentageResponse
        fragment.activity!!.runOnUiThread(PercentageUpdateRunnable(this))
    }
}
