/*
 * Completion callback for the add-vendor request: it switches to the activity's UI thread, logs,
 * and dismisses the activity's progress dialog.
 */
package app.vendor.add

import android.util.Log
import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.AddVendorDetailsActivity
import io.reactivex.functions.Action

public class AddVendorCompleteRunnable(val activity:AddVendorDetailsActivity) : Action {

    @Throws(Exception::class)
    override fun run() {

        activity.runOnUiThread {

            Log.e("ZalvaRix","on Complete")
            activity.dismissProgressDialog()

        }

    }

}
