/*
 * Reports a failed vendor type request. The activity's handleError turns the error into a message,
 * which is shown as a toast if it is not empty.
 */
package app.vendor.add

import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.VendorTypeActivity

class VendorTypeErrorRunnable(val holder: VendorTypeActivity.VendorTypesErrorListener, val error: Throwable) : Runnable
{
    override fun run()
    {
        Log.e("ZalvaRix", "on Fail")

        try
        {
            val message = holder.activity.handleError(error, holder.activity, holder.activity)
            if (message != null && !TextUtils.isEmpty(message))
            {

                Toast.makeText(holder.activity, message, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception)
        {
            Log.e("ZalvaRix", e.message.toString())
        }

        // This line runs whether or not handleError threw, so the progress dialog is dismissed on
        // every failure.
        holder.activity.dismissProgressDialog()

    }
}
