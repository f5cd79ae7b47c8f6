/*
 * Shows the vendors of one category received from the launching intent and lets the user pick
 * several of them, then hands the picks to an appointment screen. The adapter reports each row's
 * selection change through a callback, which adds to or removes from selectedVendors and then
 * refreshes the confirm button. The confirm button starts ConfirmAppointmentTabActivity with
 * request 1234, and its returned list replaces both this screen's selection and the adapter's. The
 * filter icon starts SetPreferenceActivity with request 119, and the returned date and time
 * indexes become labels that are also saved to shared preferences. The category extra must be
 * present, because the views read category during onCreate.
 */
package com.melnerex.zalvarix.presentation.vendor_list

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.vendor.ui.VendorListAdapter
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.model.home.VendorList
import com.melnerex.zalvarix.presentation.appointment.ConfirmAppointmentTabActivity
import kotlinx.android.synthetic.main.activity_vendor_list.*
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Handles clicks for the filter icon and the toolbar back icon through onClick, while the confirm
 * button has its own anonymous listener set in onCreate.
 */
class VendorListActivity : BaseActivity(), View.OnClickListener {

    /**
     * Holds the last date index returned by the filter screen and is sent back to it as its
     * starting value. Indexes 1 to 4 map to labels, and 0 or any other value leaves the date label
     * unchanged.
     */
    var selectedDateIndex = 0
    /**
     * Works the same way as selectedDateIndex, but for the time of day; indexes 1 to 4 map to
     * morning, afternoon, evening and flexible.
     */
    var selectedTimeIndex = 0

    /**
     * Request code for the filter screen. onActivityResult compares against this.requestCode
     * because its parameter of the same name shadows this field.
     */
    private val requestCode = 119

    lateinit var vendorListRecyclerAdapter: VendorListAdapter
    /**
     * Assigned only when the intent carries a "category" extra; otherwise the first read in
     * onCreate throws an uninitialized lateinit error.
     */
    lateinit var category: CategoryList

    /**
     * Holds the vendors picked so far, without duplicates, because addVendor checks contains
     * first. Both checks rely on VendorList equality. The list is also sent as a serializable
     * extra to the confirm screen.
     */
    private var selectedVendors: ArrayList<VendorList> = arrayListOf()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vendor_list)

        if (intent != null && intent.hasExtra("category")) {
            category = intent.getSerializableExtra("category") as CategoryList
        }

        // Defaults the date label to tomorrow, formatted as day and short month name inside
        // parentheses; adding one DAY_OF_YEAR rolls over correctly at month and year ends.
        tvSelectedDate.text =
            getResources().getString(R.string.str_tomorrow) + " (" + SimpleDateFormat("dd MMM").format(
                Calendar.getInstance().run {
                    add(Calendar.DAY_OF_YEAR, 1)
                    time
                }
            ) + ")"
        tvSelectedTimeOfDay.text = getString(R.string.str_morning)

        // An empty or missing colour preference falls back to colorPrimary. A non-empty value that
        // Color.parseColor rejects falls back to dark grey instead.
        val primary_color= AppApplication.getSharedPref().getString("primary_color","")!!
        if (!TextUtils.isEmpty(primary_color)) {
            btnConfirmPros.backgroundTintList = ColorStateList.valueOf(
                try {
                    Color.parseColor(
                        AppApplication.getSharedPref()
                            .getString("primary_color", "")!!
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            );
        }else{
            btnConfirmPros.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this,R.color.colorPrimary))
        }

        rvVendorList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Shows the category's total vendor count, while tvCategoryName later shows the selected
        // count. If vendors is null, the text contains "null".
        tvResultFor.text = "${category.vendors?.size} Results for ${category.name}"
        tvCategoryName.text = category.name
        // The callback turns SELECTED into addVendor and UNSELECTED into removeVendor, then always
        // re-evaluates button visibility.
        vendorListRecyclerAdapter = VendorListAdapter(this, category, object :
            VendorListAdapter.OnVendorSelectionListener {
            override fun onSelectionChanged(tag: VendorListAdapter.SelectionState, vendorList: VendorList) {
                Log.e("ZalvaRix", "VendorListRecyclerAdapter::" + tag)
                when (tag) {
                    VendorListAdapter.SelectionState.SELECTED -> {
                        addVendor(vendorList)
                    }
                    VendorListAdapter.SelectionState.UNSELECTED -> {
                        removeVendor(vendorList)
                    }
                }
                updateConfirmButton()
            }
        })

        rvVendorList.isNestedScrollingEnabled = false
        rvVendorList.adapter = vendorListRecyclerAdapter
        icFilter.setOnClickListener(this)
        actToolbarBackIcon.setOnClickListener(this)

        btnConfirmPros.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@VendorListActivity, ConfirmAppointmentTabActivity::class.java)
                // Passes the current selection list and uses request 1234, which onActivityResult
                // matches when the confirm screen returns.
                intent.putExtra("intent_selected_vendors", selectedVendors)
                startActivityForResult(intent, 1234)
            }
        })
        // Hides the button at start, since the selection is still empty here.
        updateConfirmButton()
    }

    @SuppressLint("SetTextI18n")
    private fun removeVendor(vendorList: VendorList) {
        // Does nothing for a vendor that is not selected. When the last vendor is removed, the
        // labels return to the plain category name and the default button text.
        if (selectedVendors.contains(vendorList)) {
            selectedVendors.remove(vendorList)
            if (selectedVendors.size == 0) {
                tvCategoryName.text = category.name
                btnConfirmPros.text = resources.getString(R.string.str_confirm_pros)
            } else {
                tvCategoryName.text = "${selectedVendors.size} results for ${category.name}"
                btnConfirmPros.text = "Confirm Pros (${selectedVendors.size})"
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addVendor(vendorList: VendorList) {
        // Ignores a vendor that is already selected, so the count cannot grow on repeated
        // callbacks. For example, selecting two different vendors gives "2 results for <name>" and
        // "Confirm Pros (2)".
        if (!this.selectedVendors.contains(vendorList)) {
            this.selectedVendors.add(vendorList)
            tvCategoryName.text = "${selectedVendors.size} results for ${category?.name}"
            btnConfirmPros.text = "Confirm Pros (${selectedVendors.size})"
        }
    }

    private fun updateConfirmButton() {
        Log.e("ZalvaRix", "VendorListActivity::selectedCategoryVendorsList::${selectedVendors}")
        // The button is GONE rather than INVISIBLE, so it takes no layout space while nothing is
        // selected.
        btnConfirmPros.visibility = if (selectedVendors.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.icFilter -> {
                val intent = Intent(this, SetPreferenceActivity::class.java)
                // Sends the current indexes so the filter screen can start from the last choice.
                intent.putExtra("intent_selected_date_", selectedDateIndex)
                intent.putExtra("intent_selected_time_", selectedTimeIndex)
                startActivityForResult(intent, requestCode)
            }

            R.id.actToolbarBackIcon -> {
                onBackPressed()
            }

        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("ZalvaRix", "VendorListActivity::data::$data")
        // Filter results are handled only with RESULT_OK and request 119. A cancelled filter
        // screen leaves the indexes and labels as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // A null data intent skips both the date and the time handling.
            data?.run {
                if (hasExtra("selected_date")) {
                    selectedDateIndex = getIntExtra("selected_date", 0)
                    Log.e("ZalvaRix", "VendorListAcitivity::onActivityResult::SelectedDate::$selectedDateIndex")
                    // Each known index saves its label text under pref_selected_date and shows the
                    // same text. For index 1 the stored text has no parentheses around the date,
                    // while the label does.
                    when (selectedDateIndex) {
                        1 -> {
                            val sdatetext=getString(R.string.str_tomorrow)
                            AppApplication.getSharedPref().edit().run {
                                putString("pref_selected_date",""+sdatetext+" "+SimpleDateFormat("dd MMM").format(
                                    Calendar.getInstance().run {
                                        add(Calendar.DAY_OF_YEAR, 1)
                                        time
                                    }
                                ))
                                apply()
                                tvSelectedDate.text =
                                    getResources().getString(R.string.str_tomorrow) + " (" + SimpleDateFormat("dd MMM").format(
                                        Calendar.getInstance().run {
                                            add(Calendar.DAY_OF_YEAR, 1)
                                            time
                                        }
                                    ) + ")"
                            }
                        }
                        2 -> {
                            val datetext=getString(R.string.str_within_3_days)
                            AppApplication.getSharedPref().edit().run {
                                putString("pref_selected_date",""+datetext)
                                apply()
                                tvSelectedDate.text = "${getString(R.string.str_within_3_days)}"
                            }
                        }
                        3 -> {
                            val datetext=getString(R.string.str_within_week)
                            AppApplication.getSharedPref().edit().run {
                                putString("pref_selected_date",""+datetext)
                                apply()
                                tvSelectedDate.text = "${getString(R.string.str_within_week)}"
                            }
                        }
                        4 ->{
                            val datetext=getString(R.string.str_within_30_days)
                            AppApplication.getSharedPref().edit().run {
                                putString("pref_selected_date",""+datetext)
                                apply()
                                tvSelectedDate.text = "${getString(R.string.str_within_30_days)}"
                            }
                        }
                    }
                }

                // Date and time are checked separately, so a result may update either one or both.
                if (hasExtra("selected_time")) {
                    selectedTimeIndex = getIntExtra("selected_time", 0)
                    Log.e("ZalvaRix", "VendorListAcitivity::onActivityResult::SelectedTime::$selectedTimeIndex")
                    // Each known index saves its text under pref_selected_time and sets
                    // tvSelectedTimeOfDay to it; unknown indexes change neither.
                    when (selectedTimeIndex) {
                        1 -> {
                            val timetext=getString(R.string.str_morning)
                            AppApplication.getSharedPref().edit().run {
                                putString("pref_selected_time",""+timetext)
                                apply()
                                tvSelectedTimeOfDay.text = "${getString(R.string.str_morning)}"
                            }
                        }
                        2 -> {
                            val timetext=getString(R.string.str_afternoon)
                            AppApplication.getSharedPref().edit().run {
                                putString("pref_selected_time",""+timetext)
                                apply()
                                tvSelectedTimeOfDay.text = "${getString(R.string.str_afternoon)}"
                            }
                        }
                        3 -> {
                            val time_text=getString(R.string.str_evening)
                            AppApplication.getSharedPref().edit().run {
                                putString("pref_selected_time",""+time_text)
                                apply()
                                tvSelectedTimeOfDay.text = "${getString(R.string.str_evening)}"
                            }
                        }
                        4 -> {
                            val time_text=getString(R.string.str_flexible)
                            AppApplication.getSharedPref().edit().run {
                                putString("pref_selected_time",""+time_text)
                                apply()
                                tvSelectedTimeOfDay.text = "${getString(R.string.str_flexible)}"
                            }
                        }
                    }
                }

            }
        } else if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            Log.e("ZalvaRix", "VendorListActivity::data::$data")
            Log.e("ZalvaRix", "VendorListActivity::data::extras::${data?.extras}")
            val updatedList = (data?.getSerializableExtra("updatedList")) as ArrayList<VendorList>
            Log.e("ZalvaRix", "VendorListActivity::updatedList::$updatedList")
            Log.e("ZalvaRix", "VendorListActivity::selectedCategoryVendorsList::$selectedVendors")

            // Each returned vendor goes through addVendor then removeVendor, so afterwards it is
            // absent from selectedVendors and the labels count only what is left; the list is then
            // replaced wholesale on the next line, and the labels are set again from its size.
            updatedList.forEach {
                // Passes each returned vendor through add and remove so the labels are refreshed
                addVendor(it)
                removeVendor(it)
            }
            // From here on, this field and the adapter's selectedVendors (set below) refer to the
            // same list object. Later add and remove calls therefore change the list the adapter
            // reads.
            selectedVendors = updatedList
            // Recomputes both labels from the returned list's size, using the same rules as
            // addVendor and removeVendor.
            if (selectedVendors.size == 0) {
                tvCategoryName.text = category.name
                btnConfirmPros.text = resources.getString(R.string.str_confirm_pros)
            } else {
                tvCategoryName.text = "${selectedVendors.size} results for ${category.name}"
                btnConfirmPros.text = "Confirm Pros (${selectedVendors.size})"
            }

            vendorListRecyclerAdapter.selectedVendors = updatedList
            // Rebinds every row so each row's selected state matches the returned list.
            vendorListRecyclerAdapter.notifyDataSetChanged()
            // Hides the button if the confirm screen returned an empty list.
            updateConfirmButton()
        }
    }

    companion object{
        private const val emptyValue = 0
    }
}
