package app.pros.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import com.melnerex.zalvarix.model.home.VendorList
import com.melnerex.zalvarix.presentation.my_pros.ContactedProsDetailActivity

/**
 * Opens an e-mail to the contacted vendor with the service subject; nothing happens when no app
 * handles mailto.
 */
class VendorEmailClickListener(private val vendor: VendorList, private val activity: ContactedProsDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to e-mail apps; the recipient
        // travels in EXTRA_EMAIL as an array.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(vendor.email))
        intent.putExtra(Intent.EXTRA_SUBJECT, "Request for service")
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }
}
