/*
 * Runs a paged appointment flow in a ViewPager2 whose swiping is turned off, so only code changes
 * the page. The page index, the progress bar and the title text move together. refresh() shows
 * page 1 at 100% with the confirmation title, and back steps to page 0 at 50%. Back reads the
 * title to tell which step is shown. Pages report vendor changes through onVendorListChanged, and
 * leaving returns the current list as the "updatedList" result. When launched with an
 * "appointment_model" extra, the model's vendor is added, the flow jumps straight to the
 * confirmation step, and back returns at once.
 */
package com.melnerex.zalvarix.presentation.appointment

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.MoveVendorsList
import com.melnerex.zalvarix.model.home.VendorList
import com.melnerex.zalvarix.model.home_advisor.HomeAdvisorResponse

import app.base.BaseActivity
import app.home.vendors.VendorPagerAdapter
import app.home.vendors.ConfirmVendorsFragment.VendorListChangedListener
import app.registration.Refreshable

class ConfirmAppointmentTabActivity : BaseActivity(), Refreshable,
    VendorListChangedListener {
    /**
     * Non-null only when the "appointment_model" extra is present. It makes back return
     * immediately, and setupPagerAdapter passes its vendor_id and category (null otherwise).
     */
    private var appointmentModel: MoveVendorsList? = null

    /**
     * Replaced by reference in onVendorListChanged, so the result sent on back is the last list
     * reported, including any later changes the reporter makes to it.
     */
    private var selectedVendors = ArrayList<VendorList>()
    var selectedHomeAdvisors = ArrayList<HomeAdvisorResponse>()

    override fun onVendorListChanged(category: ArrayList<VendorList>) {
        selectedVendors = category
    }

    /**
     * onBackPressed compares the title text to tell the steps apart, so any code that changes the
     * page must set the matching title as well.
     */
    override fun refresh() {
        findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        findViewById<ProgressBar>(R.id.view_here).progress = 100
        findViewById<TextView>(R.id.tvServiceType).text =
            resources.getString(R.string.str_service_confirmation)
    }

    /**
     * Builds a new adapter with the lists as they are at the time of the call. onCreate calls it
     * only after the extras and the model have been read.
     */
    private fun setupPagerAdapter() {
        val sectionsPagerAdapter =
            VendorPagerAdapter(
                this,
                this,
                selectedVendors,
                selectedHomeAdvisors,
                this, appointmentModel?.vendor_id, appointmentModel?.category
            )

        findViewById<ViewPager2>(R.id.viewPager).apply {
            adapter = sectionsPagerAdapter
        }
    }


    /**
     * The result list depends on whether selectedVendors is non-empty. For example, with no
     * vendors and one advisor, "updatedList" carries the advisors list. With a model present it
     * finishes at once. Without a model, the confirmation step steps back to page 0 and stays
     * open, and any other step finishes with the result.
     */
    override fun onBackPressed() {
        val intent = Intent()
        if (selectedVendors.isNotEmpty()) {
            if (appointmentModel != null) {
                intent.putExtra("updatedList", selectedVendors)
                setResult(RESULT_OK, intent)
                super.onBackPressed()
            } else {
                // From the confirmation page, step back to the pros page instead of leaving
                if (findViewById<TextView>(R.id.tvServiceType).text == getString(R.string.str_service_confirmation)) {
                    findViewById<ProgressBar>(R.id.view_here).progress = 50
                    findViewById<ViewPager2>(R.id.viewPager).currentItem = 0
                    findViewById<TextView>(R.id.tvServiceType).text =
                        resources.getString(R.string.str_confirm_pros)
                } else {
                    intent.putExtra("updatedList", selectedVendors)
                    setResult(RESULT_OK, intent)

                    super.onBackPressed()
                }
            }
        } else {
            if (appointmentModel != null) {
                intent.putExtra("updatedList", selectedHomeAdvisors)
                setResult(RESULT_OK, intent)
                super.onBackPressed()
            } else {
                // This is the same step-back check as the vendor branch, applied when no vendors
                // are selected.
                if (findViewById<TextView>(R.id.tvServiceType).text == getString(R.string.str_service_confirmation)) {
                    findViewById<ProgressBar>(R.id.view_here).progress = 50
                    findViewById<ViewPager2>(R.id.viewPager).currentItem = 0
                    findViewById<TextView>(R.id.tvServiceType).text =
                        resources.getString(R.string.str_confirm_pros)
                } else {
                    // A result is set only on the paths that finish; stepping back within the
                    // pager sets none.
                    intent.putExtra("updatedList", selectedHomeAdvisors)
                    setResult(RESULT_OK, intent)
                    super.onBackPressed()
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages are built again below from the intent, with this screen as their callback, so
        // neither the saved fragments nor the pager's saved pages are restored.
        super.onCreate(null)

        setContentView(R.layout.activity_confirm_appointment_tab)
        findViewById<ViewPager2>(R.id.viewPager).isSaveFromParentEnabled = false

        // These are the same extra keys the success screen reads, so both screens take the lists
        // in the same form.
        if (intent != null && intent.hasExtra("intent_selected_vendors")) {
            selectedVendors =
                intent.getSerializableExtra("intent_selected_vendors") as ArrayList<VendorList>
        }
        if (intent != null && intent.hasExtra("intent_home_advisor_list")) {
            selectedHomeAdvisors =
                intent.getSerializableExtra("intent_home_advisor_list") as ArrayList<HomeAdvisorResponse>
        }

        // The toolbar icon calls onBackPressed directly, so it follows the same step-back and
        // result rules as system back.
        findViewById<ImageView>(R.id.actToolbarBackIcon).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })

        // The stored color is parsed twice, once for the title text and once for the progress
        // tint. A parse failure falls back to dark grey, and an empty value uses colorPrimary for
        // both.
        if (!TextUtils.isEmpty(AppApplication.sharedPref.getString("primary_color", "")!!)) {
            findViewById<TextView>(R.id.tvServiceType).setTextColor(
                try {
                    Color.parseColor(AppApplication.sharedPref.getString("primary_color", "")!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            )

            findViewById<ProgressBar>(R.id.view_here).progressTintList =
                ColorStateList.valueOf(
                    try {
                        Color.parseColor(
                            AppApplication.sharedPref.getString(
                                "primary_color",
                                ""
                            )!!
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
                )

        } else {
            findViewById<TextView>(R.id.tvServiceType).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )
            findViewById<ProgressBar>(R.id.view_here).progressTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        if (intent != null && intent.hasExtra("appointment_model")) {
            appointmentModel = intent.getSerializableExtra("appointment_model") as MoveVendorsList?
            Log.e(
                "ZalvaRix",
                "ConfirmAppointmentTabActivity::moveVendorList::$appointmentModel"
            )
            // The model's vendor is appended after any vendors from the extras. The !! throws
            // NullPointerException if the model or its vendor is null.
            selectedVendors.add(appointmentModel?.vendor!!)
            findViewById<ViewPager2>(R.id.viewPager).setUserInputEnabled(false)
            setupPagerAdapter()

            // refresh() immediately resets the page to 1, so the final state is page 1 at 100%
            // progress with the confirmation title.
            findViewById<ViewPager2>(R.id.viewPager).currentItem = 2
            refresh()

        } else {
            // Without a model, the pager starts on its first page and can move only through
            // refresh() or back.
            findViewById<ViewPager2>(R.id.viewPager).setUserInputEnabled(false)
            setupPagerAdapter()

        }
    }


}
