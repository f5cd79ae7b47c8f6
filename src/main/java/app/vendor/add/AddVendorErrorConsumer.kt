/*
 * Error callback for the add-vendor request that posts an AddVendorFailRunnable, carrying the
 * throwable, onto the activity's UI thread.
 */
package app.vendor.add

import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.AddVendorDetailsActivity
import io.reactivex.functions.Consumer

public class AddVendorErrorConsumer(val activity: AddVendorDetailsActivity) : Consumer<Throwable> {

    override fun accept(t: Throwable) {

        activity.runOnUiThread(AddVendorFailRunnable(this,t))

    }

}
