/*
 * Calls NoVendorActivity's onBackPressed on any click, as if Back were pressed.
 */
package app.vendor.request

import android.view.View

import com.melnerex.zalvarix.presentation.category_detail.NoVendorActivity

class NoVendorBackClickListener(private val activity: NoVendorActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
