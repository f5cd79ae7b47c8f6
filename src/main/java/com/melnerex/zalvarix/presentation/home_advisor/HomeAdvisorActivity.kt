/*
 * Lists the providers of one category received through the intent and lets the user select several
 * of them, then sends the selection to ConfirmAppointmentTabActivity with request code 5678.
 * selectedVendors is the single record of the choice: the adapter's SelectionListener changes it
 * through selectVendor and deselectVendor, and updateConfirmButton derives the button's visibility
 * from it. The preferred date and time of day appear in the header. They change through
 * SetPreferenceActivity (filterRequestCode) and are saved to shared preferences by the two update
 * methods. When the confirm screen returns an updated list, it replaces the selection and the
 * adapter's selected items, and the list is fully redrawn.
 */
package com.melnerex.zalvarix.presentation.home_advisor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.vendor.list.HomeAdvisorAdapter
import app.vendor.list.HomeAdvisorAdapter.SelectionState
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home_advisor.HomeAdvisorResponse
import com.melnerex.zalvarix.presentation.appointment.ConfirmAppointmentTabActivity
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity
import com.melnerex.zalvarix.presentation.vendor_list.SetPreferenceActivity
import kotlinx.android.synthetic.main.activity_home_advisor.*
import java.text.SimpleDateFormat
import java.util.Calendar

class HomeAdvisorActivity : BaseActivity(), View.OnClickListener {

    /**
     * Taken from the "intent_home_advisor_list" Serializable extra through an unchecked cast. It
     * stays empty when the extra is absent.
     */
    var vendors: ArrayList<HomeAdvisorResponse> = ArrayList()

    /**
     * contains relies on HomeAdvisorResponse equality, so an item equal to one already selected is
     * not added a second time.
     */
    var selectedVendors: ArrayList<HomeAdvisorResponse> = ArrayList()

    /**
     * Only values 1 to 4 change the header. At 0, the default, the text set in onCreate stays.
     */
    var selectedDateIndex = 0

    var selectedTimeIndex = 0

    private var categoryName = ""

    /**
     * Request code for SetPreferenceActivity; the confirm screen uses 5678.
     */
    val filterRequestCode = 119

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_advisor)

        if (intent.hasExtra("vendor_name_")) {
            // Without this extra, categoryName stays empty and the header reads "N Results for "
            // with nothing after it.
            categoryName = intent.getStringExtra("vendor_name_")!!
        }

        if (intent.hasExtra("intent_home_advisor_list")) {

            vendors = intent.getSerializableExtra("intent_home_advisor_list") as ArrayList<HomeAdvisorResponse>

        }

        // Setup default date and time selection
        tvSelectedDate1.text = getString(R.string.str_tomorrow).plus(
            " ".plus("(${SimpleDateFormat("dd MMM").format(Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, 1)
            }.time)}")
        ).plus(")")
        // These defaults stay visible whenever the index read next is 0 or outside 1 to 4, because
        // the update methods only handle 1 to 4.
        tvSelectedTimeOfDay1.text = getString(R.string.str_morning)

        selectedDateIndex = intent.getIntExtra("selected_date", 0)

        selectedTimeIndex = intent.getIntExtra("selected_time", 0)


        // For indices 1 to 4, these calls also write the choice to shared preferences, not only to
        // the header.
        updateDateSelection(selectedDateIndex)

        updateTimeSelection(selectedTimeIndex)

        rvVendorList1.layoutManager = LinearLayoutManager(
            this@HomeAdvisorActivity,
            RecyclerView.VERTICAL,
            false
        )
        // The count is computed once from the initial list and is not refreshed afterwards.
        tvResultFor1.text = "${vendors.size} Results for $categoryName"
        tvCategoryName.text = "".plus(categoryName)
        homeAdvisorListRecyclerAdapter =
            HomeAdvisorAdapter(this@HomeAdvisorActivity,
                vendors,
                object :
                    HomeAdvisorAdapter.SelectionListener {


                    // The selection list is updated first, so updateConfirmButton sees the new
                    // size.
                    override fun onSelectionChanged(tag: SelectionState, category: HomeAdvisorResponse) {
                        when (tag) {
                            SelectionState.SELECTED -> selectVendor(category)
                            SelectionState.UNSELECTED -> deselectVendor(category)
                        }
                        updateConfirmButton()
                    }

                }
            )

        // Nothing is selected yet, so the confirm button starts hidden.
        updateConfirmButton()

        rvVendorList1.isNestedScrollingEnabled = false
        rvVendorList1.adapter = homeAdvisorListRecyclerAdapter

        // Back always goes to HomeActivity with "myPros" set, clearing the task so the previous
        // screens are not kept, and then finishes this screen.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                startActivity(Intent(this@HomeAdvisorActivity, HomeActivity::class.java).apply {
                    putExtra("myPros", true)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                })
                finish()
            }
        })
        btnScheduleCall1.apply {
            setOnClickListener {
                if (selectedVendors.size > 0) {
                    startActivityForResult(Intent(
                        this@HomeAdvisorActivity,
                        ConfirmAppointmentTabActivity::class.java
                    ).apply {
                        // The selection goes out under the same extra key this screen reads, as a
                        // Serializable ArrayList.
                        putExtra("intent_home_advisor_list", selectedVendors)
                    }, 5678)
                } else {
                    Toast.makeText(this@HomeAdvisorActivity, "Please select any vendor", Toast.LENGTH_SHORT).show()
                }

            }
        }


        // An empty stored colour uses colorPrimary. Color.parseColor accepts "#RRGGBB" or
        // "#AARRGGBB" and names such as "blue". Something like "xyz" throws and falls into the
        // grey fallback below.
        if (TextUtils.isEmpty(AppApplication.getSharedPref().getString("primary_color", "")!!)) {
            btnScheduleCall1.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this@HomeAdvisorActivity, R.color.colorPrimary))
        } else {
            val strColor = AppApplication.getSharedPref().getString("primary_color", "")!!
            // Fall back to dark grey when the stored colour can't be parsed
            val parseColor = try {
                Color.parseColor(strColor)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(this@HomeAdvisorActivity, R.color.color_dark_grey)
            }
            btnScheduleCall1.backgroundTintList = ColorStateList.valueOf(parseColor)
        }

        tvCategoryName.text = categoryName

        // Both views route to onClick, which tells them apart by view id.
        actToolbarBackIcon.setOnClickListener(this@HomeAdvisorActivity)

        icFilter1.setOnClickListener(this@HomeAdvisorActivity)
    }

    /**
     * Assigned in onCreate. onActivityResult uses it, so it is always set by the time results
     * arrive.
     */
    lateinit var homeAdvisorListRecyclerAdapter: HomeAdvisorAdapter

    fun updateConfirmButton() {
        Log.e("ZalvaRix", "HomeAdvisorActivity::selectedCategoryVendorsList::$selectedVendors")
        // Changes visibility only. The select and deselect methods set the label.
        btnScheduleCall1.visibility = if (selectedVendors.isNotEmpty()) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun selectVendor(category: HomeAdvisorResponse) {
        if (!selectedVendors.contains(category)) {
            selectedVendors.add(category)
            btnScheduleCall1.text = "Confirm Pros (" + selectedVendors.size + ")"
        }

    }

    @SuppressLint("SetTextI18n")
    fun deselectVendor(category: HomeAdvisorResponse) {
        if (selectedVendors.contains(category)) {
            selectedVendors.remove(category)
            btnScheduleCall1.text =
                if (selectedVendors.isEmpty()) "Confirm Pros" else "Confirm Pros (${selectedVendors.size})"
        }
    }

    /**
     * Maps 1 to tomorrow, 2 to within 3 days, 3 to within a week and 4 to within 30 days. Each is
     * saved under "pref_selected_date" through the KTX edit block, which applies asynchronously.
     * For case 1, the saved text has no parentheses around the day and month, but the header shows
     * them. Any other index changes nothing.
     */
    fun updateDateSelection(selectedDateIndex: Int) {

        Log.e("ZalvaRix", "HomeAdvisorActivity::updateDateSelection::$selectedDateIndex")

        when (selectedDateIndex) {
            1 -> {
                val dateToSave = getString(R.string.str_tomorrow).plus(
                    " ".plus(SimpleDateFormat("dd MMM").format(Calendar.getInstance()
                        .apply {
                            add(Calendar.DAY_OF_YEAR, 1)
                        }.time))
                )
                AppApplication.getSharedPref().edit {
                    putString("pref_selected_date", dateToSave)
                }
                tvSelectedDate1.text = getString(R.string.str_tomorrow).plus(
                    " ".plus("(${SimpleDateFormat("dd MMM").format(Calendar.getInstance()
                        .apply {
                            add(Calendar.DAY_OF_YEAR, 1)
                        }.time)}")
                ).plus(")")
            }
            2 -> {
                val dateToSave = getString(R.string.str_within_3_days)

                AppApplication.getSharedPref().edit {
                    putString("pref_selected_date", dateToSave)
                }
                tvSelectedDate1.text = getString(R.string.str_within_3_days)

            }
            3 -> {
                val dateToSave =
                    getString(R.string.str_within_week)
                AppApplication.getSharedPref().edit {
                    putString("pref_selected_date", dateToSave)
                }

                tvSelectedDate1.text = getString(R.string.str_within_week)

            }
            4 -> {
                val dateToSave = getString(R.string.str_within_30_days)
                AppApplication.getSharedPref().edit {
                    putString("pref_selected_date", dateToSave)
                }
                tvSelectedDate1.text = getString(R.string.str_within_30_days)

            }
        }

    }

    /**
     * Maps 1 to morning, 2 to afternoon, 3 to evening and 4 to flexible, saves the label under
     * "pref_selected_time" and shows it in the header. Other indices change nothing.
     */
    fun updateTimeSelection(selectedTimeIndex: Int) {

        Log.e("ZalvaRix", "HomeAdvisorActivity::updateTimeSelection::$selectedTimeIndex")


        when (selectedTimeIndex) {
            1 -> {
                val timeToSave = getString(R.string.str_morning)
                AppApplication.getSharedPref().edit {
                    putString("pref_selected_time", timeToSave)
                }

                tvSelectedTimeOfDay1.text = getString(R.string.str_morning)


            }
            2 -> {
                val timeToSave = getString(R.string.str_afternoon)
                AppApplication.getSharedPref().edit {
                    putString("pref_selected_time", timeToSave)
                }

                tvSelectedTimeOfDay1.text = getString(R.string.str_afternoon)

            }
            3 -> {
                val timeToSave = getString(R.string.str_evening)
                AppApplication.getSharedPref().edit {
                    putString("pref_selected_time", timeToSave)
                }

                tvSelectedTimeOfDay1.text = getString(R.string.str_evening)

            }
            4 -> {
                val timeToSave =
                    getString(R.string.str_flexible)
                AppApplication.getSharedPref().edit {
                    putString("pref_selected_time", timeToSave)
                }

                tvSelectedTimeOfDay1.text = getString(R.string.str_flexible)

            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("ZalvaRix", "HomeAdvisorActivity::data::$data")
        // Only RESULT_OK results are handled. For the filter screen, date and time are each
        // applied only if their extra is present.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == filterRequestCode) {
                if (data != null) {
                    if (data.hasExtra("selected_date")) {
                        selectedDateIndex = data.getIntExtra("selected_date", 0)
                        Log.e(
                            "ZalvaRix",
                            "HomeAdvisorActivity::onActivityResult::SelectedDate::$selectedDateIndex"
                        )
                        updateDateSelection(selectedDateIndex)
                    }
                    if (data.hasExtra("selected_time")) {
                        selectedTimeIndex = data.getIntExtra("selected_time", 0)
                        Log.e(
                            "ZalvaRix",
                            "HomeAdvisorActivity::onActivityResult::SelectedTime::$selectedTimeIndex"
                        )

                        updateTimeSelection(selectedTimeIndex)
                    }
                }
            }

            // Needs the "updatedList" extra. Without it, the current selection stays as it is.
            if (requestCode == 5678 && data != null && data.hasExtra("updatedList")) {
                Log.e("ZalvaRix", "HomeAdvisorActivity::data::$data")

                Log.e("ZalvaRix", "HomeAdvisorActivity::data::extras::${data.extras}")

                val list = data.getSerializableExtra("updatedList") as ArrayList<HomeAdvisorResponse>

                Log.e("ZalvaRix", "HomeAdvisorActivity::updatedList::${list}")

                Log.e("ZalvaRix", "HomeAdvisorActivity::selectedCategoryVendorsList::${selectedVendors}")



                for (item in list) {
                    selectVendor(category = item)
                    deselectVendor(category = item)
                }


                // The returned list becomes the selection and the adapter's selected items. The
                // label is recomputed from its size, and a full rebind redraws every row's
                // selection state.
                selectedVendors = list
                btnScheduleCall1.text = if (list.isEmpty()) "Confirm Pros" else "Confirm Pros (${list.size})"
                homeAdvisorListRecyclerAdapter.selectedItems = list
                homeAdvisorListRecyclerAdapter.notifyDataSetChanged()
                updateConfirmButton()

            }
        }
    }

    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.actToolbarBackIcon -> {

                // Goes through onBackPressedDispatcher, so the toolbar arrow ends up in the same
                // HomeActivity redirect as the system back button.
                onBackPressed()
            }
            R.id.icFilter1 -> {
                // Sends the current indices so the preference screen can open with them
                // preselected.
                startActivityForResult(Intent(
                    this@HomeAdvisorActivity,
                    SetPreferenceActivity::class.java
                ).apply {
                    putExtra("intent_selected_date_", selectedDateIndex)
                    putExtra("intent_selected_time_", selectedTimeIndex)
                }, filterRequestCode)
            }

        }

    }

    companion object {
        val ADD_ACTION_TAG = 0
    }
}
