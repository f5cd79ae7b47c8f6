/*
 * Handles a tap on a row's delete icon by sending the stored item id, as a string, to the holder's
 * onDeleteClick; for id 42 the callback receives "42".
 */
package app.broadcast.list

import android.content.Context
import android.view.View
import app.binding.AbstractServiceCardBinding
import com.melnerex.zalvarix.model.get_broadcasts.ResultsItem

class DeleteClickListener(
    private val position: Int,
    binding: AbstractServiceCardBinding,
    private val holder: BroadcastViewHolder,
    item: ResultsItem?,
    context: Context
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.onDeleteClick(position.toString())
    }
}
