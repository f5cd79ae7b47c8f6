/*
 * Collects a new vendor's details: category, address, counties, vendor type, name and phone.
 * onCreate reads an optional category from the launching intent, fills the country code spinner,
 * and attaches VendorFormClickListener to the address, counties and vendor type fields and the add
 * button, with indexes 0 to 3. onActivityResult takes results from picker screens, told apart by
 * request codes 1003, 1004 and 1011, and writes them into the text fields and into countyIds and
 * selectedCounties. The add button starts grey and takes the saved primary colour once a vendor
 * type is picked while a vendor name is filled in.
 */
package com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.registration.UserTypeSpinnerAdapter
import app.vendor.add.AddVendorTextWatcher
import app.vendor.add.AddVendorViewModel
import app.vendor.add.PhoneNumberTextWatcher
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.model.vendor_type.CountiesResponse
import com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe
import kotlinx.android.synthetic.main.activity_add_vendor_details.*
import unnamed.VendorFormClickListener

class AddVendorDetailsActivity : BaseActivity(), BaseActivity.ErrorListener {

    lateinit var addVendorDetailViewModel: AddVendorViewModel
    private var category: CategoryList? = null
    private lateinit var bundle: Bundle
    private var categoryName: String = ""
    @JvmField var categoryId: String = ""
    /**
     * Ids are replaced on each pick, so they match the names shown in the text field.
     */
    @JvmField var countyIds: ArrayList<Int> = arrayListOf()
    /**
     * Set from the 1011 result, so it becomes null when that result carries no list; countyIds and
     * the counties text change only when the list is non-empty.
     */
    @JvmField var selectedCounties: ArrayList<CountiesResponse>? = ArrayList()
    var countryCodes = ArrayList<String>()
    lateinit var getVendorTyppe: GetVendorTyppe
    private lateinit var countryCodeSpinnerAdapter: UserTypeSpinnerAdapter

    private lateinit var textWatcher: TextWatcher
    @JvmField var vendorNameText = ""

    companion object {
        const val initialCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_vendor_details)
        addVendorDetailViewModel = AddVendorViewModel(this)

        // The spinner offers exactly one code, so "+1" is the only choice.
        countryCodes.add("+1")

        countryCodeSpinnerAdapter = UserTypeSpinnerAdapter(this,countryCodes)
        spnCountryCode2.adapter =countryCodeSpinnerAdapter

        val preRealtorId = AppApplication.getSharedPref().getString("realtorId", "")!!
        if (!TextUtils.isEmpty(preRealtorId)) {
            var realtorId = AppApplication.getSharedPref().getString("realtorId", "")!!

        }

        // Only the tint is set here; the enabled state changes later in onActivityResult.
        btnAddVendor.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_textgrey))
        // Gives the lateinit field an empty value before any vendor type has been picked.
        getVendorTyppe = GetVendorTyppe("", "", "", "", "")

        try {
            val intent = intent
            // With no extras the !! throws, the catch below logs it, and the vendor type field
            // stays blank.
            bundle = intent.extras!!
            if (bundle.containsKey("category")) {
                // A value that is not a CategoryList throws ClassCastException, which the same
                // catch handles.
                category = bundle.get("category") as CategoryList
                categoryId = category!!.id
                if (category != null)
                    categoryName = category!!.name
            }
            if (!TextUtils.isEmpty(categoryName)) {
               edVendorType.setText(categoryName)
            }
        } catch (e: Exception) {
            Log.e("RelocateApp", e.toString())
            e.printStackTrace()
        }

        setupBackIcon()
        setTitleText(resources.getString(R.string.str_add_vendor_details))

        edAddress.setOnClickListener(VendorFormClickListener(0, this))
        edCounties.setOnClickListener(VendorFormClickListener(1, this))
        edVendorType.setOnClickListener(VendorFormClickListener(2, this))
        btnAddVendor.setOnClickListener(VendorFormClickListener(3, this))

        edEnterVendorName.addTextChangedListener(
            AddVendorTextWatcher(
                this
            )
        )
        // The watcher is kept in a field as well as attached to the phone field.
        textWatcher = PhoneNumberTextWatcher(this)
        edEnterPhone.addTextChangedListener(textWatcher)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // VendorTypeActivity returns its pick under "vendor" with RESULT_OK, and this branch reads
        // it.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // get vendorType from data bundle
                getVendorTyppe = data.getSerializableExtra("vendor") as GetVendorTyppe
                if (!TextUtils.isEmpty(getVendorTyppe.name)) {
                    edVendorType.setText(getVendorTyppe.name)
                    // The button is enabled only when both a vendor type and a vendor name are
                    // present; otherwise it is disabled and turned grey again.
                    if (!TextUtils.isEmpty(edEnterVendorName.text)) {
                        val primaryColor = AppApplication.getSharedPref().getString("primary_color", "")!!
                        // If the saved value is missing or is not a colour string that
                        // Color.parseColor accepts, such as "#RRGGBB", the button falls back to
                        // dark grey.
                        val buttonColor = try {
                            Color.parseColor(primaryColor)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ContextCompat.getColor(this, R.color.color_dark_grey)
                        }
                        btnAddVendor.backgroundTintList = ColorStateList.valueOf(buttonColor)
                        btnAddVendor.isEnabled= true
                    } else {
                        btnAddVendor.isEnabled= false
                        btnAddVendor.backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                this,
                                R.color.color_textgrey
                            )
                        )
                    }
                }
            }
        } else if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The !! throws if the result has no "add_vendor_location" extra; an empty address
                // leaves the field unchanged.
                val address = data.getStringExtra("add_vendor_location")!!
                if (address.isNotEmpty()) {
                    edAddress.setText(address)
                }
            }
        }else if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            selectedCounties = data?.getSerializableExtra("selectedCounty") as ArrayList<CountiesResponse>?
            if (!(selectedCounties == null || selectedCounties!!.isEmpty())) {
                countyIds.clear()
            var countyStr = arrayListOf<String>()
                selectedCounties?.forEach {
                    countyIds.add(it.id)
                    countyStr.add(it.name)
                }
                // Names are joined in pick order, so the picks "A" and "B" show as "A, B".
                edCounties.setText(TextUtils.join(", ", countyStr))
            }
        }
    }
}
