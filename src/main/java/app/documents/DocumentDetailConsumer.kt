/*
 * Rx success callback that casts the value to a Retrofit Response and handles it on the detail
 * screen's UI thread.
 */
package app.documents

import com.melnerex.zalvarix.presentation.documents.DocumentDetailActivity
import retrofit2.Response

class DocumentDetailConsumer<T>(
        val activity: DocumentDetailActivity
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        val response = t as Response<*>
        activity.runOnUiThread(DocumentDetailOpenHomeRunnable(this, response))
    }
}
