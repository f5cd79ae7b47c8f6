/*
 * Success callback for the add-vendor request. It logs, then posts an AddVendorSuccessRunnable to
 * the activity's UI thread; the runnable reaches the activity through this consumer.
 */
package app.vendor.add

import android.util.Log
import com.melnerex.zalvarix.model.vendor_type.AddVendorResponse
import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.AddVendorDetailsActivity
import io.reactivex.functions.Consumer

public class AddVendorSuccessConsumer(val activity: AddVendorDetailsActivity) : Consumer<AddVendorResponse> {

    override fun accept(response: AddVendorResponse?) {

        Log.e("ZalvaRix","on Success")
        activity.runOnUiThread(
            AddVendorSuccessRunnable(
                this
            ))

    }

}
