/*
 * Reloads the given fragment's documents from the DAO when run.
 */
package app.documents.list

class RefreshDocumentsRunnable(val fragmentRef: DocumentItemFragment) : Runnable {

    override fun run() {

        fragmentRef.loadDocuments()
    }
}
