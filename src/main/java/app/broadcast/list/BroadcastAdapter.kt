/*
 * Paging list adapter that binds broadcast items to card rows. onCreateViewHolder inflates a row
 * and stores the four click callbacks in the holder, and onBindViewHolder fills the date, body,
 * image and listeners from the item at that position. The subtitle comes from
 * AppUtils.emailAddress, which SaveUserTask fills with the user's name, and the detail text color
 * comes from the secondary_color preference. The DiffUtil callback lets the paging library match
 * rows by id and redraw only rows whose contents changed.
 */
package app.broadcast.list

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.AppUtils
import app.binding.AbstractServiceCardBinding
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.get_broadcasts.ResultsItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class BroadcastAdapter(
    private val onDeleteClick: (String) -> Unit,
    private val setOnBroadcastTitleClick: (ResultsItem?) -> Unit,
    private val setOnBroadcastImageClick: (ResultsItem?) -> Unit,
    private val setOnUsernameClick: (ResultsItem?) -> Unit
) : PagingDataAdapter<ResultsItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ResultsItem>() {

    /**
     * Items that are equal keep their bound views; unequal content makes the adapter rebind that
     * row.
     */
    override fun areContentsTheSame(oldItem: ResultsItem, newItem: ResultsItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: ResultsItem,
        newItem: ResultsItem
    ): Boolean {
        // Two items with the same id count as the same row, so a changed broadcast is updated in
        // place rather than removed and reinserted.
        return oldItem.id == newItem.id
    }
}) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, bindingPosition: Int) {
        // The cast holds because onCreateViewHolder here returns a BroadcastViewHolder for every
        // view type.
        val viewHolder = holder as BroadcastViewHolder
        // getItem returns a nullable item, so the item-based fields below are filled only when it
        // is non-null.
        val item = getItem(bindingPosition)
        val context = viewHolder.binding.root.context
        viewHolder.binding.let { binding ->
            item?.let {
                item.created?.let {
                    // The timestamp is read as UTC, then outputFormat prints it in the device's
                    // default zone and locale as day, full month name and year.
                    val inputFormat = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss",
                        Locale.getDefault()
                    )
                    val outputFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                    inputFormat.timeZone = TimeZone.getTimeZone("UTC")

                    var date: Date? = null
                    try {
                        date = inputFormat.parse(item.created)
                        inputFormat.timeZone = TimeZone.getDefault()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // A parse failure leaves date null, so the body text is set to an empty
                    // string.
                    binding.setBodyText(
                        if (date == null) "" else outputFormat.format(date).toString())
                }
                item.body?.let {
                    binding.setTitle(it)
                }
                // The hidden flag is true exactly when image1 is non-null and non-empty.
                binding.setHidden(
                    !(item.image1 == null || item.image1
                        .isEmpty())
                )
                // A text broadcast comes with an empty image1, which has nothing to load.
                item.image1?.takeIf { it.isNotEmpty() }?.let {
                    binding.setImageUrl(item.image1)
                }
                item.id?.let {
                    // The item id is converted to Int for DeleteClickListener, which passes it
                    // back to onDeleteClick as a string.
                    binding.setIconClickListener(DeleteClickListener(it.toInt(), binding, viewHolder, item, context))
                }
            }
            // These listeners are set even when item is null, so the callbacks must accept a null
            // item.
            binding.setTitleClickListener { viewHolder.setOnBroadcastTitleClick(item) }
            binding.setCardClickListener { viewHolder.setOnBroadcastImageClick(item) }
            binding.setDetailClickListener { viewHolder.setOnUsernameClick(item) }
        }

        var color = R.color.color_dark_grey

        // An empty or malformed secondary_color makes parseColor throw, so the text falls back to
        // the dark grey resource.
        val colorString = AppApplication.getSharedPref().getString("secondary_color", "")!!
        viewHolder.binding.detail.setTextColor(try {
            Color.parseColor(colorString)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(context, color)
        })

        viewHolder.binding.setSubtitle(AppUtils.emailAddress)
        // Applies the bindings now rather than on the next frame, so the row holds its new data
        // before it is measured.
        viewHolder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    )
            : RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val binding = DataBindingUtil.inflate<AbstractServiceCardBinding>(
            LayoutInflater.from(parent.context),
            R.layout.broadcast_activity_recycler_row, parent, false
        )
        return BroadcastViewHolder(binding, onDeleteClick, setOnBroadcastTitleClick, setOnBroadcastImageClick, setOnUsernameClick)
    }
}
