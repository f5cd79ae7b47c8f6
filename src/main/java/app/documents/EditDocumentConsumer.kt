package app.documents

import com.melnerex.zalvarix.presentation.documents.EditDocumentActivity
import i1.o

/**
 * Casts the item to o and hands it to the UI thread for OpenHomeRunnable.
 */
class EditDocumentConsumer<T>(
        val activity: EditDocumentActivity
) : c1.a.p.b<T> {
    override fun accept(t: T) {
        val response = t as o
        activity.runOnUiThread(OpenHomeRunnable(this,response))
    }
}
