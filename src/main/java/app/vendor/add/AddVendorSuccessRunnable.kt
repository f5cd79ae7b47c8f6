/*
 * Runs on the UI thread after a vendor is added. It dismisses the progress dialog and shows a
 * green icon dialog with a confirm and a cancel button. Confirming returns RESULT_OK with
 * isRefresh=true to the calling screen and finishes the activity.
 */
package app.vendor.add

import android.app.Activity
import android.content.Intent
import android.view.View
import app.dialog.showIconDialogWithCancel
import com.zalvarix.realtyonegroup.R

public class AddVendorSuccessRunnable(val consumer: AddVendorSuccessConsumer) : Runnable {

    /**
     * Cancel-button listener with an empty body, so cancelling adds no action of its own.
     */
    object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }

    }

    override fun run() {
        consumer.activity.dismissProgressDialog()
        val title = consumer.activity.getResources().getString(R.string.str_vendor_added)
        val message = consumer.activity.getResources().getString(R.string.str_vendor_added_successfully)
        val positiveText = consumer.activity.getResources().getString(R.string.txt_got_it)
        val listener = View.OnClickListener { view ->
            val intent = Intent()
            intent.putExtra("isRefresh",true)
            consumer.activity.setResult(Activity.RESULT_OK,intent)
            consumer.activity.finish()
        }
        showIconDialogWithCancel(
            consumer.activity,"green",title,message,positiveText,
            listener,
            consumer.activity.getString(R.string.str_no),
            NoOpClickListener)

    }

}
