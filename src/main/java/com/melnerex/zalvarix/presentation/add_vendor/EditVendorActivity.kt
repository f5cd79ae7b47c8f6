/*
 * Lets the user edit an existing vendor. onCreate fills the form from the VendorList in the
 * launching intent, attaches the listeners and text watchers, and decides whether the update
 * button starts enabled. Counties, vendor type and address are picked in other screens.
 * onActivityResult copies what those screens return into selectedCounties, countyIds, vendorTypeId
 * and the matching fields, matching each result by request code 1011, 1003 or 1004. A phone
 * TextWatcher regroups the typed digits with dashes as the user types.
 */
package com.melnerex.zalvarix.presentation.add_vendor

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.VendorList
import com.melnerex.zalvarix.model.vendor_type.CountiesResponse
import com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe
import app.base.BaseActivity
import app.registration.UserTypeSpinnerAdapter
import app.vendor.edit.CloseActivityListener
import app.vendor.edit.EditVendorSubmitListener
import app.vendor.edit.VendorEditRepository
import app.vendor.edit.VendorTypeTextWatcher
import kotlinx.android.synthetic.main.activity_edit_vendor.*
import unnamed.EditVendorClickListener
import java.util.ArrayList

class EditVendorActivity : BaseActivity(), BaseActivity.ErrorListener {

    /**
     * Created in onCreate with this activity, so it cannot be used before onCreate runs.
     */
    lateinit var helper: VendorEditRepository
    /**
     * Counties currently chosen. They are passed to the counties picker so it can show them, and
     * replaced by the picker's result.
     */
    var selectedCounties: ArrayList<CountiesResponse> = ArrayList()
    /**
     * Ids of selectedCounties in the same order, rebuilt whenever the selection is loaded or
     * replaced.
     */
    var countyIds: ArrayList<Int> = ArrayList()
    lateinit var countryCodeSpinnerAdapter: UserTypeSpinnerAdapter
    /**
     * onCreate adds only one entry, "+1", so the spinner offers a single code.
     */
    var countryCodes: ArrayList<String> = ArrayList()

    /**
     * Id of the chosen vendor type. It stays "" when the vendor has no type and is overwritten by
     * a request 1003 result.
     */
    var vendorTypeId: String = ""
    lateinit var vendorType: GetVendorTyppe

    /**
     * Read from the "vendorList" extra, and the rest of onCreate reads it, so the launching intent
     * needs to carry that extra.
     */
    lateinit var vendorList: VendorList
    /**
     * Kept as a field so it can be detached while code sets the text, such as when the stored
     * phone number is loaded.
     */
    lateinit var textWatcher:TextWatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_vendor)
        helper = VendorEditRepository(this)
        countryCodes.add("+1")
        countryCodeSpinnerAdapter = UserTypeSpinnerAdapter(this, countryCodes)
        spnCountryCode3.adapter = countryCodeSpinnerAdapter

        val realtorId: String = AppApplication.sharedPref.getString("realtorId", "")!!

        if (!realtorId.isNullOrEmpty()) {
            val realtor = AppApplication.sharedPref.getString("realtorId", "")!!
        }

        if (intent.getSerializableExtra("vendorList") != null) {
            vendorList = intent.getSerializableExtra("vendorList") as VendorList
        }

        // The button starts grey and gets the primary colour further down only when the vendor has
        // a name.
        btnUpdateVendor.backgroundTintList =
            ColorStateList.valueOf(this.let { ContextCompat.getColor(it, R.color.color_textgrey) })

        // Preloads the saved selection. For example, counties A (id 4) and B (id 9) give countyIds
        // [4, 9] and the text "A, B".
        if (vendorList!!.counties != null && vendorList!!.counties!!.size > 0) {
            selectedCounties = vendorList!!.counties!!
            val selectedCountyNames = ArrayList<String>()
            val accumulatedNames = ArrayList<String>()
            for (county in vendorList!!.counties!!) {
                countyIds.add(county.id)
                selectedCountyNames.add(county.name)
                accumulatedNames.addAll(selectedCountyNames)
            }
            edCounties.text = TextUtils.join(", ", selectedCountyNames)
        }

        if (vendorList!!.contact_person != null) {
            if (!TextUtils.isEmpty(vendorList!!.contact_person)) {
                edContactPerson.setText(vendorList!!.contact_person)
            }
        }

        if (!TextUtils.isEmpty(vendorList!!.type)) {
            vendorTypeId = vendorList!!.type!!
        }

        if (!TextUtils.isEmpty(vendorList!!.type_name)) {
            edVendorType.setText(vendorList!!.type_name)
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            val id = intent.getStringExtra("id")!!
        }

        // Formats the typed digits as XXX-XXX-XXXX
        textWatcher = object : TextWatcher {

            // Position of a dash just deleted by a single keystroke, or -1. beforeTextChanged sets
            // it, and afterTextChanged consumes it and resets it.
            var deletedDashAt = -1


            override fun afterTextChanged(s: Editable) {
                Log.e("HomeShift", "afterTextChangedCalled:$s")

                val builder = StringBuilder()

                val digits = StringBuilder()
                // Takes only the digits from the field, so the dashes and any other characters are
                // dropped before regrouping.
                edEnterPhone.text.toString().toCharArray().forEach {
                    if (it.isDigit()) {
                        digits.append(it)
                    }
                }

                var dashRemoved = false
                // Deleting only a dash would leave the digits unchanged, and the regrouping would
                // put the dash straight back. So the digit before the dash is removed too. For
                // example, deleting the dash at 7 in "555-123-4567" gives "555-1234567". The first
                // 7 characters hold 6 digits, so the digit at index 5 (the "3") goes, and the
                // result is "555-124-567".
                if (deletedDashAt >= 0) {
                    val digitsBefore = s.subSequence(0, minOf(deletedDashAt, s.length)).count { it.isDigit() }
                    if (digitsBefore > 0) {
                        digits.deleteCharAt(digitsBefore - 1)
                    }
                    dashRemoved = true
                    deletedDashAt = -1
                }

                // Fewer than three digits are left untouched unless a dash was just removed.
                // From three on, the text is rebuilt,
                // e.g. "5551234" becomes "555-1234" and "5551234567" becomes "555-123-4567".
                if (digits.toString().length >= 3) {
                    // Traced through the code: "55512" gives "555-12", "555123" gives "555-123-"
                    // with an empty last group, and "5551234" gives "555-123-4".
                    builder.append(digits.toString().substring(0, 3) + "-")
                    if (digits.toString().length >= 6) {
                        builder.append(digits.toString().substring(3, 6))
                        // At ten or more digits only the first ten are kept, so "55512345678"
                        // gives "555-123-4567" and the eleventh digit is dropped.
                        if (digits.toString().length >= 10) {
                            builder.append("-").append(digits.toString().substring(6, 10))
                        } else {
                            builder.append("-").append(digits.toString().substring(6))
                        }
                    } else {
                        builder.append(digits.toString().substring(3))
                    }

                    // The watcher is detached while setText runs so this rewrite does not call
                    // afterTextChanged again and recurse. The cursor is then placed at the end.
                    edEnterPhone.removeTextChangedListener(this)
                    edEnterPhone.setText(builder.toString())
                    edEnterPhone.setSelection(edEnterPhone.text.toString().length)
                    edEnterPhone.addTextChangedListener(this)
                } else if (dashRemoved) {
                    edEnterPhone.removeTextChangedListener(this)
                    edEnterPhone.setText(digits.toString())
                    edEnterPhone.setSelection(edEnterPhone.text.toString().length)
                    edEnterPhone.addTextChangedListener(this)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Log.e(
                    "HomeShift",
                    "BeforeTextChangedCalled:$s:;start::$start::count::$count::after::$after::EndWith::${s.toString().contains('-')}"
                )

                // Only text that already holds a dash can have had a dash deleted, so other edits
                // skip the check.
                if (s.toString().contains('-')) {
                    // Start positions 3 and 7 are where the two dashes sit in the XXX-XXX-XXXX
                    // form. When a single dash there is deleted, its position is noted so that
                    // afterTextChanged also removes the digit before it.
                    if (start == 7 || start == 3) {
                        // count 1 with after 0 means one character was removed and nothing was
                        // inserted. Since s still holds the old text, s[start] is the removed
                        // character.
                        if (count == 1 && after == 0 && s[start] == '-') {
                            deletedDashAt = start
                        }
                    }
                }

            }

            override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Log.e("HomeShift", "onTextChangedCalled:$s")
            }

        }

        edEnterPhone.addTextChangedListener(textWatcher)

        Log.e("HomeShift", "EditVendorActivity::onCreate::vendorList::$vendorList")
        // A name enables the button in the primary colour from preferences. If that value does not
        // parse, such as an empty string, the tint falls back to dark grey.
        if (!TextUtils.isEmpty(vendorList!!.name)) {
            edEnterVendorName.setText(vendorList!!.name)
            btnUpdateVendor.isEnabled = true
            val primaryColor = AppApplication.sharedPref.getString("primary_color", "")!!
            btnUpdateVendor.backgroundTintList = ColorStateList.valueOf(
                try {
                    Color.parseColor(primaryColor)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            )
        }
        if (!TextUtils.isEmpty(vendorList!!.email)) {
            edEnterEmail.setText(vendorList!!.email)
        }
        if (!TextUtils.isEmpty(vendorList!!.phone_no)) {
            // The watcher is detached so the stored number is shown as saved rather than
            // regrouped.
            edEnterPhone.removeTextChangedListener(textWatcher)
            edEnterPhone.setText(vendorList!!.phone_no)
            edEnterPhone.addTextChangedListener(textWatcher)
        }

        if (!vendorList.address.isNullOrEmpty()) {
            edAddress.text = vendorList.address
        }

        // Opens the counties picker with request 1011. The current selection is sent only when it
        // is non-empty.
        edCounties.setOnClickListener {
            val intent = Intent(this, CountiesActivity::class.java)
            if (selectedCounties.size > 0) {
                intent.putExtra("selectedCounty", selectedCounties)
            }
            startActivityForResult(intent, 1011)
        }
        // The platform's US number-formatting watcher is also attached, so two watchers handle
        // every phone edit.
        edEnterPhone.addTextChangedListener(PhoneNumberFormattingTextWatcher("US"))


        setupToolbar()
        setTitleText(resources.getString(R.string.txt_edit_vendor))
        actToolbarBackIcon.visibility = View.VISIBLE
        actToolbarBackIcon.setOnClickListener(CloseActivityListener(this))
        // EditVendorClickListener is given index 0 for the address field and 1 for the vendor type
        // field.
        edAddress.setOnClickListener(EditVendorClickListener(0,this))
        edVendorType.setOnClickListener(EditVendorClickListener(1,this))
        btnUpdateVendor.setOnClickListener(EditVendorSubmitListener(this))
        edEnterVendorName.addTextChangedListener(VendorTypeTextWatcher(this))
        // These final checks override the earlier enabling. An empty vendor type or an empty name
        // leaves the button grey and disabled.
        if (TextUtils.isEmpty(edVendorType.text)) {
            btnUpdateVendor.backgroundTintList =
                ColorStateList.valueOf(this.let { ContextCompat.getColor(it, R.color.color_textgrey) })

            btnUpdateVendor.isEnabled = false
        }
        if (TextUtils.isEmpty(edEnterVendorName.text)) {
            btnUpdateVendor.backgroundTintList =
                ColorStateList.valueOf(this.let { ContextCompat.getColor(it, R.color.color_textgrey) })

            btnUpdateVendor.isEnabled = false
        }
    }


    companion object{
        const val initialIndex = 0
    }

    /**
     * Chooses the branch by request code: 1003 for the vendor type, 1011 for counties and 1004 for
     * the address. Any result other than RESULT_OK leaves the form unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                data?.let {
                    // vendorTypeId is always replaced, but the field text changes only when the
                    // returned name is non-empty.
                    vendorType = it.getSerializableExtra("vendor") as GetVendorTyppe
                    vendorTypeId = vendorType!!.id
                    if (!TextUtils.isEmpty(vendorType!!.name)) {
                        edVendorType.setText(vendorType!!.name)
                    }
                }
            }
        } else if (requestCode == 1011) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // With no "selectedCounty" extra, the previous selection stays. An empty list
                    // clears countyIds and the counties text.
                    if (data.getSerializableExtra("selectedCounty") != null) {
                        selectedCounties =
                            data.getSerializableExtra("selectedCounty") as ArrayList<CountiesResponse>
                        countyIds.clear()
                        if (!selectedCounties.isEmpty()) {
                            var selectedCountyNames = ArrayList<String>()
                            val accumulatedNames = ArrayList<String>()
                            for (county in selectedCounties) {
                                // countyIds was cleared above, so it holds only this selection.
                                countyIds.add(county.id)
                                selectedCountyNames.add(county.name)
                                accumulatedNames.addAll(selectedCountyNames)
                            }
                            edCounties.text = TextUtils.join(", ", selectedCountyNames)
                        } else {
                            edCounties.text = ""
                        }
                    }
                }
            }
        } else if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The "add_vendor_location" extra is expected to be non-null. An empty address
                    // keeps the current address text.
                    val address = data.getStringExtra("add_vendor_location")!!
                    if (address.isNotEmpty()) {
                        edAddress.text = address
                    }
                }
            }
        }
    }
}
