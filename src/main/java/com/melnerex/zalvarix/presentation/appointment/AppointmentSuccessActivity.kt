/*
 * Shows the vendors and home-advisor entries passed in through intent extras as a vertical list
 * and themes its single button from a stored primary color. The button and the system back gesture
 * lead to the same place. If the "is_from_contacted_pros" extra is true, they open the
 * contacted-pros screen. Otherwise they open the home screen with a "myPros" extra. In both cases
 * this screen finishes, so it is not returned to.
 */
package com.melnerex.zalvarix.presentation.appointment

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.VendorList
import com.melnerex.zalvarix.model.home_advisor.HomeAdvisorResponse
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity
import com.melnerex.zalvarix.presentation.my_pros.ContactedProsActivity
import app.base.BaseActivity
import app.home.vendors.SelectedVendorAdapter
import app.home.vendors.SelectedVendorAdapter.HomeAdvisorListener
import app.home.vendors.SelectedVendorAdapter.VendorListener

/**
 * This activity passes itself to SelectedVendorAdapter as the click and listener arguments, so the
 * adapter's callbacks land in the overrides below.
 */
class AppointmentSuccessActivity : BaseActivity(), HomeAdvisorListener, View.OnClickListener,
    VendorListener {

    /**
     * Starts empty and is replaced in onCreate only when the matching extra exists, so a launch
     * without extras gives the adapter empty lists rather than null.
     */
    var selectedVendors = ArrayList<VendorList>()
    var selectedHomeAdvisors = ArrayList<HomeAdvisorResponse>()
    /**
     * Assigned once in onCreate before it is attached to the RecyclerView; reading it before
     * onCreate runs throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedVendorRecyclerAdapter: SelectedVendorAdapter

    override fun onHomeAdvisorDeselected(category: HomeAdvisorResponse) {

    }

    /**
     * Only btnGoToPros is registered with this listener, in onCreate.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnGoToPros -> {
                // The flag defaults to false when absent, so a launch without it takes the
                // home-screen branch.
                if (intent != null && intent!!.getBooleanExtra("is_from_contacted_pros", false)) {
                    val goToHome = Intent(
                        this,
                        ContactedProsActivity::class.java
                    )
                    goToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    goToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(goToHome)
                    // Finishing right after starting the next screen removes this page, so back
                    // from the destination does not return here.
                    finish()
                } else {
                    val goToHome = Intent(
                        this,
                        HomeActivity::class.java
                    )
                    // Only the home route carries an extra; the contacted-pros route sends none.
                    goToHome.putExtra("myPros", true)
                    goToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    goToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(goToHome)
                    finish()
                }
            }
        }
    }

    override fun onVendorDeselected(category: VendorList) {

    }

    /**
     * The extras must be read before the adapter is built, because the adapter is constructed with
     * the current list references.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_appointment_success)
        findViewById<TextView>(R.id.btnGoToPros).setOnClickListener(this)

        if (intent != null && intent.hasExtra("intent_selected_vendors")) {
            // The cast is unchecked; a payload of another type throws ClassCastException here.
            selectedVendors =
                intent.getSerializableExtra("intent_selected_vendors") as ArrayList<VendorList>
        }
        if (intent != null && intent.hasExtra("intent_home_advisor_list")) {
            selectedHomeAdvisors =
                intent.getSerializableExtra("intent_home_advisor_list") as ArrayList<HomeAdvisorResponse>
        }

        // A non-empty stored color is parsed. For example, "#FF0000" tints the button red, while
        // an unparseable value makes parseColor throw, and the catch falls back to dark grey. An
        // empty or missing value uses colorPrimary instead.
        if (!TextUtils.isEmpty(AppApplication.sharedPref.getString("primary_color", "")!!)) {
            findViewById<TextView>(R.id.btnGoToPros).backgroundTintList =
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
            findViewById<TextView>(R.id.btnGoToPros).backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        findViewById<RecyclerView>(R.id.rvSelectedVendor).layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        selectedVendorRecyclerAdapter =
            SelectedVendorAdapter(this, selectedVendors, selectedHomeAdvisors, this, false, this)

        // The label is chosen with the same flag as the navigation, so the text always names the
        // screen the button opens.
        findViewById<TextView>(R.id.btnGoToPros).text =
            if (intent != null && intent!!.getBooleanExtra("is_from_contacted_pros", false)) {
                getString(R.string.str_go_to_contacted_pros)
            } else {
                getString(R.string.str_go_to_my_pros)
            }

        findViewById<RecyclerView>(R.id.rvSelectedVendor).adapter = selectedVendorRecyclerAdapter

        // The callback is created enabled and never disabled, so system back always repeats the
        // button's routing instead of popping to the screen that launched this one.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (intent != null && intent!!.getBooleanExtra("is_from_contacted_pros", false)) {
                    val goToHome = Intent(
                        this@AppointmentSuccessActivity,
                        ContactedProsActivity::class.java
                    )
                    goToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    goToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(goToHome)
                    finish()
                } else {
                    val goToHome = Intent(
                        this@AppointmentSuccessActivity,
                        HomeActivity::class.java
                    )
                    goToHome.putExtra("myPros", true)
                    goToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    goToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(goToHome)
                    finish()
                }
            }
        })
    }

}
