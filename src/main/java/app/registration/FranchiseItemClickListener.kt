/*
 * When a row is tapped, takes the franchise at the holder's current adapter position and passes it
 * to the adapter's listener.
 */
package app.registration

import android.view.View

internal class FranchiseItemClickListener(
    private val adapter: FranchiseListAdapter,
    private val holder: FranchiseListAdapter.FranchiseViewHolder

) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener.onFranchiseSelected(adapter.vendorList[holder.adapterPosition])
    }
}
