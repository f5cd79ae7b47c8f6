/*
 * Passes the item's index-1 string, its title, to the adapter's click callback.
 */
package app.documents

import android.view.View

class SuggestedFolderClickListener(
    private val adapter: SuggestedFoldersAdapter,
    private val item: ArrayList<String>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick.onItemClick(item[1])
    }
}
