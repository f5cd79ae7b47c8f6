package app.vendor.edit

import android.content.Intent
import android.view.View
import com.melnerex.zalvarix.presentation.add_vendor.AddVendorActivity
import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.AddVendorDetailsActivity

/**
 * "Add manually": opens the vendor form for the category this screen was given; the form's
 * result comes back under request code 1007.
 */
class AddVendorDetailsOpener(val activity: AddVendorActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(activity, AddVendorDetailsActivity::class.java)
        val category = activity.intent.getSerializableExtra("category")
        // When this screen was opened without a category, the form gets no category extra at all
        // rather than a null one.
        if (category != null) {
            intent.putExtra("category", category)
        }
        activity.startActivityForResult(intent, 1007)
    }
}
