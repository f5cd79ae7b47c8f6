/*
 * Shows a list of vendor types and returns the one the user picks. onCreate builds the view model
 * and calls loadVendorTypes, which shows a progress dialog and subscribes to getVendorTypes with a
 * success consumer, an error consumer and a completion action. The success consumer stores the
 * list in vendorTypes and runs VendorTypeListLoader on the UI thread, and the error consumer runs
 * VendorTypeErrorRunnable there. Search text goes to VendorTypeSearchWatcher. A selection is put
 * under "vendor" in this activity's own intent, which is returned with RESULT_OK for
 * AddVendorDetailsActivity's request code 1003.
 */
package com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail

import android.app.Activity
import android.os.Bundle
import android.util.Log
import app.base.BaseActivity
import app.vendor.add.AddVendorViewModel
import app.vendor.add.VendorTypeAdapter
import app.vendor.add.VendorTypeErrorRunnable
import app.vendor.add.VendorTypeListLoader
import app.vendor.add.VendorTypeSearchWatcher
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_vendor_type.*

class VendorTypeActivity : BaseActivity(), VendorTypeAdapter.OnVendorTypeClickListener,
    BaseActivity.ErrorListener {

    var vendorTypes = ArrayList<GetVendorTyppe>()
    var searchDataList = ArrayList<GetVendorTyppe>()
    private var vendorTypesCache: ArrayList<GetVendorTyppe>? = null
    lateinit var vendorTypeRecycleAdapter: VendorTypeAdapter
    private lateinit var addVendorDetailViewModel: AddVendorViewModel

    companion object {
        const val initialCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vendor_type)

        addVendorDetailViewModel = AddVendorViewModel(this)
        vendorTypesCache = ArrayList()

        setupToolbar()
        setTitleText(resources.getString(R.string.str_vendor_type))
        setupBackIcon()

        loadVendorTypes()
        edSearchForType.addTextChangedListener(VendorTypeSearchWatcher(this, this))
    }

    override fun onVendorTypeSelected(getVendorType: GetVendorTyppe) {
        intent.putExtra("vendor", getVendorType)
        setResult(Activity.RESULT_OK, intent)
        // Plays a fade-out while the caller holds still.
        overridePendingTransition (R.anim.hold, android.R.anim.fade_out)
        finish()
    }

    fun loadVendorTypes() {
        try {
            showProgressDialog()
            // The try block catches only exceptions thrown while subscribing; errors from the
            // stream go to VendorTypesErrorListener instead.
            addVendorDetailViewModel.getVendorTypes()
                .subscribe(
                    VendorTypesSuccessListener(
                        this
                    ),
                    VendorTypesErrorListener(this),
                    Action {
                        // Completion dismisses the dialog a second time, after the success
                        // consumer has already dismissed it.
                        this.runOnUiThread {
                            Log.e("RelocateApp", "on Complete")
                            dismissProgressDialog()
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    class VendorTypesSuccessListener<T>(val activity: VendorTypeActivity) : Consumer<T> {
        override fun accept(t: T) {
            // T is not constrained, so this unchecked cast relies on getVendorTypes emitting an
            // ArrayList of GetVendorTyppe.
            val data = t as ArrayList<GetVendorTyppe>
            Log.e("RelocateApp", "on Success")
            activity.dismissProgressDialog()
            // The emitted list replaces vendorTypes before the loader runs, so
            // VendorTypeListLoader sees the new data.
            activity.vendorTypes = data
            activity.runOnUiThread(VendorTypeListLoader(this))
        }
    }

    // Moves a failed load to the UI thread, where VendorTypeErrorRunnable shows it.
    class VendorTypesErrorListener(val activity: VendorTypeActivity) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            activity.runOnUiThread(VendorTypeErrorRunnable(this, t))
        }
    }

}
