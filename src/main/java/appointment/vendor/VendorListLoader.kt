/*
 * Fills the activity's vendorList from the DAO's selected vendors, then builds one chip per vendor
 * on the UI thread and appends it to the flexLayoutVendor FlexboxLayout. Each chip is a
 * RelativeLayout with a tinted rounded background that holds a bordered, upper-cased TextView with
 * the vendor's name. run() may be called off the UI thread; only the view work is posted to it.
 */
package appointment.vendor

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.zalvarix.api.CollectionUtils
import com.google.android.flexbox.FlexboxLayout
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.category_detail.appointMent.AppointmentActivity

// Loads the selected vendors and shows each one as a rounded chip in the vendor flex layout.
class VendorListLoader (final var activity: AppointmentActivity): Runnable{
    override fun run() {
        activity.vendorList = ArrayList()
        // Assigned before posting, so the UI block iterates this list; a null result would make
        // the !! below throw.
        activity.vendorList = AppApplication.vendorListDao.selectedVendorList
        activity.runOnUiThread {
            // Chips are appended and views already in the layout are not removed, so each run adds
            // a full new set.
            for (i in 0 until activity.vendorList!!.size) {
                val mainLayout = RelativeLayout(activity)
                val textView = TextView(activity)
                textView.text = activity.vendorList!![i].name
                textView.setTextColor(activity.resources.getColor(R.color.color_black))
                textView.setAllCaps(true)
                textView.setTypeface(ResourcesCompat.getFont(activity!!, R.font.latoblack))
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val secondParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Pixel values: 50 on the left and right and 25 on the top and bottom around the
                // name.
                textView.setPadding(50, 25, 50, 25)
                // The 1px margin keeps the text's background inside the outer chip's background on
                // every side.
                layoutParams.setMargins(1, 1, 1, 1)
                // Outer margins of 0 left, 10 top, 30 right and 10 bottom space the chips apart as
                // the flex layout wraps them.
                secondParams.setMargins(0, 10, 30, 10)
                textView.layoutParams = layoutParams
                mainLayout.layoutParams = secondParams
                mainLayout.background = activity.getDrawable(R.drawable.default_rounded)
                // Tint the chip with a lighter shade of the configured primary color
                var lighterPrimaryColor: Int? = null
                var PRIMARY_COLOR =
                    AppApplication.sharedPreferences.getString("primary_color", "")!!
                try {
                    if (!TextUtils.isEmpty(PRIMARY_COLOR)) {
                        // colorWithAlpha returns a string that is parsed again below. An invalid
                        // stored color makes Color.parseColor throw, which jumps to the fallback.
                        PRIMARY_COLOR =
                            CollectionUtils.colorWithAlpha(Color.parseColor(PRIMARY_COLOR), 10)
                    } else {
                        PRIMARY_COLOR = CollectionUtils.colorWithAlpha(
                            activity.resources.getColor(R.color.colorPrimary), 10
                        )
                    }
                    lighterPrimaryColor = Color.parseColor(PRIMARY_COLOR)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The fallback repeats the empty-preference path and uses the colorPrimary
                    // resource.
                    lighterPrimaryColor = Color.parseColor(
                        CollectionUtils.colorWithAlpha(
                            activity.resources.getColor(R.color.colorPrimary), 10
                        )
                    )
                }
                // If parsing failed above, lighterPrimaryColor holds the lightened colorPrimary
                // instead.
                mainLayout.backgroundTintList = ColorStateList.valueOf(lighterPrimaryColor!!)

                textView.background = activity.getDrawable(R.drawable.orange_border_rounded)
                mainLayout.addView(textView)
                activity.findViewById<FlexboxLayout>(R.id.flexLayoutVendor).addView(mainLayout)
            }
        }
    }
}
