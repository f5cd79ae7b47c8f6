package app.documents

import com.melnerex.zalvarix.presentation.documents.DocumentDetailActivity
import i1.o

class DocumentDetailConsumer<T>(
        val activity: DocumentDetailActivity
) : c1.a.p.b<T> {
    /**
     * Views are touched only from the posted runnable, not from this callback's thread.
     */
    override fun accept(t: T) {
        val response = t as o
        activity.runOnUiThread(DocumentDetailOpenHomeRunnable(this, response))
    }
}
