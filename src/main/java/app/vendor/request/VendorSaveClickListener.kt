/*
 * On a save click, takes the vendor adapter's items as the selection. On a new thread, it writes
 * each item's selected flag to the vendor list table by id, then starts AppointmentActivity with
 * request code 1000.
 */
package app.vendor.request

import android.content.Intent
import android.view.View

import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.category_detail.RealtorCategoryDetailActivity
import com.melnerex.zalvarix.presentation.category_detail.appointMent.AppointmentActivity

class VendorSaveClickListener(private val activity: RealtorCategoryDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.selectedVendors = activity.vendorAdapter?.vendorItems
        Thread {
            // isSelected is stored as 1 or 0, matched on each item's id.
            for (i in 0 until activity.selectedVendors?.size!!) AppApplication.vendorListDao.updateSelectedById(if (activity.selectedVendors!![i].isSelected) 1 else 0, activity.selectedVendors!![i].id)
            activity.startActivityForResult(Intent(activity, AppointmentActivity::class.java), 1000)
        }.start()
    }
}
