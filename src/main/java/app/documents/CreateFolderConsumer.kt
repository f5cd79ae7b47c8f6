/*
 * Stores each create-folder response on the activity, then posts OpenAddDocumentsRunnable to the
 * UI thread. That runnable reads the stored value, so the assignment must come first.
 */
package app.documents

import com.melnerex.zalvarix.model.document.CreateFolderResponse
import com.melnerex.zalvarix.presentation.documents.AddNewFolderActivity
import io.reactivex.functions.Consumer

class CreateFolderConsumer(val activity: AddNewFolderActivity) :
    Consumer<CreateFolderResponse> {

    @Throws(Exception::class)
    override fun accept(folderResponse: CreateFolderResponse) {
        activity.createFolderResponse = folderResponse
        activity.runOnUiThread(OpenAddDocumentsRunnable(this))


    }


}
