package app.documents.list

import android.text.TextUtils
import com.melnerex.zalvarix.presentation.documents.doc_tablayout.DocumentTablayoutActivity

/**
 * Finds the tab whose name matches the selected category and reloads its documents.
 */
class SelectCategoryRunnable(val tabLayoutRef: DocumentTablayoutActivity) : Runnable {

    override fun run() {

        // With no selected name, nothing is loaded.
        if (!TextUtils.isEmpty(tabLayoutRef.selectedCategoryName)) {

            for (i in 0 until tabLayoutRef.categories.size) {

                if (tabLayoutRef.selectedCategoryName == tabLayoutRef.categories[i].name) {

                    // Reloads the tab's own fragment; one whose view is not created yet loads its
                    // documents when it is.
                    (tabLayoutRef.pagerAdapter.fragments[i] as DocumentItemFragment)
                        .takeIf { it.view != null }?.loadDocuments()
                    // Only the first category with a matching name is used.
                    break
                }
            }
        }
    }
}
