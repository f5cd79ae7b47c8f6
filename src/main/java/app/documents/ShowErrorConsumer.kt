/*
 * Moves each error onto the UI thread by posting a ShowErrorRunnable, since the stream may deliver
 * errors on a background thread.
 */
package app.documents

import com.melnerex.zalvarix.presentation.documents.AddNewFolderActivity
import io.reactivex.functions.Consumer

class ShowErrorConsumer(val activity: AddNewFolderActivity) :
    Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(error: Throwable) {
        activity.runOnUiThread(ShowErrorRunnable(this, error))


    }

}
