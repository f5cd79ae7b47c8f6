package app.pros.ui

import com.melnerex.zalvarix.presentation.my_pros.VendorSelectionTabActivity
import io.reactivex.functions.Consumer

class VendorListConsumer(private val activity: VendorSelectionTabActivity) : Consumer<Any> {
    override fun accept(o: Any) {
        activity.vendorList = o as ArrayList<Vendor>
        // The list is stored before the UI-thread step runs, so the runnable reads the new
        // vendors.
        activity.runOnUiThread(VendorStepUpdateRunnable(this))
    }
}
