/*
 * Forwards a tap on one recent-document item to the adapter's onClick listener, passing the
 * document model and position fixed when this listener was built.
 */
package app.documents

import android.view.View
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel

class DocumentClickListener(
    val adapter: RecentDocumentAdapter,
    val documentModel: DocumentResultModel,
    val position: Int,

) : View.OnClickListener {
    override fun onClick(p0: View?) {
        adapter.onClick.onDocumentClick(documentModel, position)
    }

}
