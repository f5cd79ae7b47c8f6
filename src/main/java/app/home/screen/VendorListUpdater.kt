/*
 * Fills the fragment's vendor card on the UI thread from the first date group and that group's
 * first vendor: image, category, vendor name, initials and the View all link. An empty list hides
 * the three sections instead. A progress bar shows until a vendor name is set. When the entry has
 * no vendor, the data area is shown without the selected-vendor and count views.
 */
package app.home.screen

import android.text.TextUtils
import android.view.View
import app.dialog.buildUserAgentUrl
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.MoveVendorsList
import java.util.Date
import java.util.HashMap
import java.util.Locale

class VendorListUpdater(
    private val parent: VendorListConsumer,
    private val filteredHashMap: HashMap<Date, ArrayList<MoveVendorsList>>
) : Runnable {
    override
    fun run() {
        // The consumer posts this only for a non-empty list, but each later accept replaces
        // vendorList, so the size is checked again here.
        if (parent.fragment.vendorList!!.size == 0) {
            parent.fragment.rlServices.setVisibility(View.GONE)
            parent.fragment.rlScheduledService.setVisibility(View.GONE)
            parent.fragment.
            tvHomeManagement.visibility = View.GONE
        } else {
            parent.fragment.rlServices.setVisibility(View.VISIBLE)
            parent.fragment.rlScheduledService.setVisibility(View.VISIBLE)
            parent.fragment.
            tvHomeManagement.visibility = View.VISIBLE
            val activity = parent.fragment.activity
            activity?.runOnUiThread {
                if (parent.fragment.vendorList != null && parent.fragment.vendorList!![0] != null) {
                    // HashMap keys have no defined order, so this takes whichever date group
                    // iteration yields first, not necessarily the earliest date.
                    val categoryDateKey =
                        filteredHashMap.keys.toList()
                    val list = filteredHashMap[categoryDateKey[0]]
                    val vendorsList = list?.get(0)
                    // A non-empty image is loaded through buildUserAgentUrl with the category
                    // placeholder for loading and errors; otherwise the placeholder itself is
                    // shown.
                    if (vendorsList?.image != null && !TextUtils.isEmpty(vendorsList.image)) {
                        Glide.with(parent.fragment)
                            .load(buildUserAgentUrl(vendorsList.image))
                            .placeholder(R.drawable.ic_category_place)
                            .error(R.drawable.ic_category_place)
                            .into(parent.fragment.ivDataImage)
                    } else {
                        Glide.with(parent.fragment).load(R.drawable.ic_category_place)
                            .placeholder(R.drawable.ic_category_place)
                            .error(R.drawable.ic_category_place)
                            .into(parent.fragment.ivDataImage)
                    }
                    if (vendorsList != null && vendorsList.category != null && !TextUtils.isEmpty(
                            vendorsList.category
                        )
                    ) {
                        parent.fragment.tvCategoryName.setText(vendorsList.category)
                    }
                    // The progress bar is hidden again only when a vendor name is set or when
                    // there is no vendor.
                    parent.fragment.pbRequestedVendor.setVisibility(View.VISIBLE)
                    if (vendorsList != null && vendorsList.vendor != null) {
                        parent.fragment.rlCountMore.setVisibility(View.VISIBLE)
                        parent.fragment.tvVendorSelected.visibility = View.VISIBLE
                        // With a null or empty name, the progress bar stays visible and rlData is
                        // not shown here.
                        if (vendorsList.vendor.name != null && !TextUtils.isEmpty(
                                vendorsList.vendor.name
                            )
                        ) {
                            parent.fragment.tvVendorName.setText(vendorsList.vendor.name)
                            parent.fragment.pbRequestedVendor.setVisibility(View.GONE)
                            parent.fragment.rlData.setVisibility(View.VISIBLE)
                        }
                        // getName() is split even when the name check above failed; a null name
                        // is treated as empty.
                        val names =
                            (vendorsList.vendor.name ?: "").split(" ")
                        val shortNameForm: String
                        // Two or more words give the initials of the first two, e.g. "Acme Moving
                        // Co" gives "AM". "Acme  Moving" with two spaces splits into an empty
                        // second word, so it gives "AC".
                        if (names.size > 1 && names[1] != null && !TextUtils.isEmpty(names[1])) {
                            val shortForm1 = names[0].take(1).uppercase(Locale.getDefault())
                            val shortForm2 = names[1].take(1).uppercase(Locale.getDefault())
                            shortNameForm = shortForm1 + shortForm2
                        } else {
                            // A single word gives its first two letters, e.g. "Acme" gives "AC"; a
                            // one-letter name gives that letter alone.
                            shortNameForm = names[0].take(2).uppercase(Locale.getDefault())
                        }
                        parent.fragment.tvShortForm.setText(shortNameForm)
                        // Every vendor with a category is put into vendorsByCategory, and a later
                        // vendor with the same category replaces the earlier one. The map is not
                        // cleared here, so entries from earlier runs stay.
                        for (vendor in parent.fragment.vendorList!!) {
                            val category = vendor.category
                            if (category != null) {
                                parent.fragment.vendorsByCategory[category] = vendor
                            }
                        }

                        // This counts distinct categories, e.g. three vendors all in "Movers"
                        // count as one and hide View all.
                        parent.fragment.tvViewAll.visibility =
                            if (parent.fragment.vendorsByCategory.size > 1) View.VISIBLE else View.GONE
                    } else {
                        // With no vendor, tvVendorName and tvShortForm keep whatever text they had
                        // before.
                        parent.fragment.rlData.setVisibility(View.VISIBLE)
                        parent.fragment.pbRequestedVendor.setVisibility(View.GONE)
                        parent.fragment.tvVendorSelected.visibility = View.GONE
                        parent.fragment.rlCountMore.setVisibility(View.GONE)
                    }
                }
            }
        }
    }
}
