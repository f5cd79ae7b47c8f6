/*
 * Click listener of the vendor edit form. It reads the form into an EditVendorRequest, shows a
 * progress dialog and sends the request through activity.helper.editVendor. The two nested
 * consumers handle the outcome. Each switches to the UI thread before touching the dialog, the
 * toast or the activity.
 */
package app.vendor.edit

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.melnerex.zalvarix.model.vendor_type.AddVendorResponse
import com.melnerex.zalvarix.model.vendor_type.EditVendorRequest
import com.melnerex.zalvarix.presentation.add_vendor.EditVendorActivity
import com.zalvarix.realtyonegroup.R
import io.reactivex.functions.Consumer

/**
 * Sends the edited vendor. On success the screen closes with isRefresh=true so the category list
 * reloads; a failure is shown as a toast and the form stays open.
 */
class EditVendorSubmitListener(val activity: EditVendorActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The arguments are positional: county ids, email, name, phone, contact person, vendor
        // type id, vendor id and address. Field text is sent as typed, with no trimming or checks
        // here.
        val request = EditVendorRequest(
            ArrayList(activity.selectedCounties.map { it.id }),
            activity.findViewById<EditText>(R.id.edEnterEmail).text.toString(),
            activity.findViewById<EditText>(R.id.edEnterVendorName).text.toString(),
            activity.findViewById<EditText>(R.id.edEnterPhone).text.toString(),
            activity.findViewById<EditText>(R.id.edContactPerson).text.toString(),
            activity.vendorTypeId,
            activity.vendorList.id,
            activity.findViewById<TextView>(R.id.edAddress).text.toString()
        )
        // The dialog is dismissed on every ending: success, a delivered error, or an exception
        // thrown right here.
        activity.showProgressDialog()
        try {
            // The vendor id goes both as the call's first argument and inside the request.
            activity.helper.editVendor(activity.vendorList.id, request)
                .subscribe(EditSuccessConsumer(activity), EditErrorConsumer(activity))
        } catch (e: Exception) {
            // This only catches exceptions thrown while building or subscribing. A failed request
            // reaches EditErrorConsumer instead.
            activity.dismissProgressDialog()
            e.printStackTrace()
        }
    }

    class EditSuccessConsumer(val activity: EditVendorActivity) : Consumer<AddVendorResponse> {
        override fun accept(response: AddVendorResponse) {
            activity.runOnUiThread {
                activity.dismissProgressDialog()
                // RESULT_OK with isRefresh=true returns to the screen that opened this one through
                // its activity result.
                val intent = Intent()
                intent.putExtra("isRefresh", true)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }

    class EditErrorConsumer(val activity: EditVendorActivity) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            activity.runOnUiThread {
                activity.dismissProgressDialog()
                try {
                    // handleError supplies the text. An empty message shows no toast, and the form
                    // stays open either way.
                    val message = activity.handleError(t, activity, activity)
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    // An exception thrown while building the message is logged, and the dialog has
                    // already been dismissed.
                    Log.e("ZalvaRix", e.toString())
                }
            }
        }
    }
}
