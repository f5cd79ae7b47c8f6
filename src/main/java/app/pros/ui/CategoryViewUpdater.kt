/*
 * Fills the header of the pros screen from data already loaded into the fragment. When the
 * fragment has no contacted pros, both service sections are hidden. Otherwise both sections are
 * shown, and work posted to the UI thread takes the first vendor of the first date group in
 * filterHashMap. That vendor sets the category title, the image, and the selected-vendor block.
 * The UI-thread step also rebuilds the fragment's vendorsByName map, which decides whether "view
 * all" appears.
 */
package app.pros.ui

import android.text.TextUtils
import android.view.View
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.MoveVendorsList
import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment
import com.zalvarix.api.CollectionUtils
import com.bumptech.glide.Glide
import app.dialog.buildUserAgentUrl
import java.util.Date
import kotlinx.android.synthetic.main.fragment_my_pros.*

class CategoryViewUpdater(private val fragmentListener: MyProsFragment.MoveVendorsCallback, private val filterHashMap: HashMap<Date, ArrayList<MoveVendorsList>>) : Runnable {
    override fun run() {
        // contactedPros must be non-null here; an empty list hides both sections.
        if (fragmentListener.fragment.contactedPros!!.size == 0) {
            fragmentListener.fragment.rlServices?.visibility = View.GONE
            fragmentListener.fragment.rlScheduledService?.visibility = View.GONE
        } else {
            fragmentListener.fragment.rlServices?.visibility = View.VISIBLE
            fragmentListener.fragment.rlScheduledService?.visibility = View.VISIBLE
            // The header is only filled while the fragment is attached to an activity. Otherwise
            // there is nothing to post the UI work to.
            if (fragmentListener.fragment.activity != null) {
                fragmentListener.fragment.activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        // This needs at least one key in filterHashMap and a non-empty list under
                        // that key. "First" means first in the HashMap's iteration order, which is
                        // not sorted by date.
                        val vendor = filterHashMap[filterHashMap.keys.toList()[0]]?.get(0)
                        if (vendor?.category != null) {
                            if (!TextUtils.isEmpty(vendor?.category)) {
                                fragmentListener.fragment.tvCategoryName?.text = vendor?.category
                            }
                        }
                        // When the image is null or empty, the placeholder drawable is loaded
                        // directly. This keeps the image view from showing an image left over from
                        // an earlier load.
                        if (vendor?.image != null && !TextUtils.isEmpty(vendor?.image)) {
                            Glide.with(fragmentListener.fragment)
                                    .asDrawable()
                                    .load(buildUserAgentUrl(vendor?.image))
                                    .placeholder(R.drawable.ic_category_place)
                                    .error(R.drawable.ic_category_place)
                                    .into(fragmentListener.fragment.ivDataImage!!)
                        } else {
                            Glide.with(fragmentListener.fragment)
                                    .load(R.drawable.ic_category_place)
                                    .placeholder(R.drawable.ic_category_place)
                                    .error(R.drawable.ic_category_place)
                                    .into(fragmentListener.fragment.ivDataImage!!)
                        }
                        if (vendor?.vendor != null) {
                            fragmentListener.fragment.rlCountMore!!.visibility = View.VISIBLE
                            fragmentListener.fragment.tvVendorSelected?.visibility = View.VISIBLE
                            // The progress bar is hidden and rlData is shown only when the vendor
                            // name is non-empty. The initials on the next statement are set either
                            // way.
                            if (!TextUtils.isEmpty(vendor.vendor!!.name)) {
                                fragmentListener.fragment.tvVendorName?.text = vendor.vendor!!.name
                                fragmentListener.fragment.pbRequestedVendor?.visibility = View.GONE
                                fragmentListener.fragment.rlData?.visibility = View.VISIBLE
                            }
                            fragmentListener.fragment.tvShortForm!!.text = CollectionUtils.getShortNameFromName(vendor.vendor!!.name)

                            // Keys are categories, so a later pro in the same category replaces an
                            // earlier one. Example: pros in categories A, B, A give two entries,
                            // and the second A is the one kept.
                            for (get in fragmentListener.fragment.contactedPros!!) {
                                val category = get.category
                                if (category != null) fragmentListener.fragment.vendorsByName!![category] = get
                            }
                            // More than one distinct category shows "view all".
                            if (fragmentListener.fragment.vendorsByName!!.size > 1) fragmentListener.fragment.tvViewAll?.visibility = View.VISIBLE
                            else
                                fragmentListener.fragment.tvViewAll?.visibility = View.GONE
                        } else {
                            fragmentListener.fragment.rlData?.visibility = View.VISIBLE
                            fragmentListener.fragment.pbRequestedVendor?.visibility = View.GONE
                            fragmentListener.fragment.tvVendorSelected?.visibility = View.GONE
                            fragmentListener.fragment.rlCountMore!!.visibility = View.GONE
                        }
                    }
                }
                )
            }
        }
    }
}
