/*
 * Casts an edit request's result to a Retrofit Response and hands it to OpenHomeRunnable on the UI
 * thread.
 */
package app.documents

import com.melnerex.zalvarix.presentation.documents.EditDocumentActivity
import retrofit2.Response

class EditDocumentConsumer<T>(
        val activity: EditDocumentActivity
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        val response = t as Response<*>
        activity.runOnUiThread(OpenHomeRunnable(this,response))
    }
}
