/*
 * Shows the savings success screen and, after a web step returns OK, requests appointment details
 * for a full move. onCreate reads the checklist id, tints the schedule button and starts
 * AssignedConciergeLoader and HashcodeRunnable, each given this activity, on their own threads.
 * Nothing in this class assigns successUrl, moveId, appointmentDetails or assignedConcierge, so
 * their values come from outside it. Tapping the button opens WebViewActivity with successUrl
 * under request 1515; an OK result sets webReturnFlag and calls submitFullMove, whose response
 * goes to AppointmentDetailsConsumer. The toolbar icon, the utility-provider link and the back key
 * all go to HomeActivity and finish.
 */
package com.melnerex.zalvarix.presentation.saving_flow

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.network.AppConstants
import app.garvovia.ui.HashcodeRunnable
import app.garvovia.ui.GarvoViaRepository
import app.garvovia.ui.AssignedConciergeLoader
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.MoveAddressResponse.AssignedConcierge
import com.melnerex.zalvarix.model.appointmentForm.GetAppointmentDetailsResponse
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity
import com.melnerex.zalvarix.presentation.web_view.WebViewActivity

class SavingSuccessActivity : BaseActivity(), View.OnClickListener {
    /**
     * While this stays empty the schedule button does nothing, since onClick checks it before
     * launching the web view.
     */
    var successUrl = ""
    var moveId: String? = ""
    lateinit var handler: Handler
    var checklistId = ""
    /**
     * Set to 1 only when request 1515 returns RESULT_OK; it is not read in this class.
     */
    var webReturnFlag = 0
    lateinit var savingViewModel: GarvoViaRepository
    var appointmentDetails: GetAppointmentDetailsResponse? = null
    var assignedConcierge: AssignedConcierge? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saving_success)
        handler = Handler()
        savingViewModel = GarvoViaRepository(this)
        val ivGif = findViewById<ImageView>(R.id.ivGif1)
        Glide.with(this).asGif().load(R.drawable.ic_saving_success).into(ivGif)
        if (intent.hasExtra("checklist_id")) {
            checklistId = intent.getStringExtra("checklist_id")!!
        }
        val tvScheduleCall = findViewById<TextView>(R.id.btnScheduleCall)
        // An empty stored colour is not special-cased here: parseColor("") throws, and the catch
        // gives color_dark_grey.
        val colorCode = AppApplication.getSharedPref().getString("primary_color", "")!!
        val color2 = try {
            Color.parseColor(colorCode)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(this, R.color.color_dark_grey)
        }
        tvScheduleCall.backgroundTintList = ColorStateList.valueOf(color2)
        // Both runnables run off the main thread, so any view change they make has to be posted
        // back to the UI thread, as AppointmentDetailsConsumer does.
        Thread(AssignedConciergeLoader(this)).start()
        Thread(HashcodeRunnable(this)).start()
        findViewById<View>(R.id.btnScheduleCall).setOnClickListener(this)
        findViewById<View>(R.id.actToolbarBackIcon).setOnClickListener(this)
        findViewById<View>(R.id.tvDontUtilityProvider).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnScheduleCall -> if (!TextUtils.isEmpty(successUrl)) {
                val redirectIntent = Intent(this, WebViewActivity::class.java)
                redirectIntent.putExtra("savingsuccess", this.successUrl)
                // The request code 1515 must match the check in onActivityResult; changing one
                // alone stops submitFullMove from being called.
                startActivityForResult(redirectIntent, 1515)
            }
            R.id.actToolbarBackIcon, R.id.tvDontUtilityProvider -> {
                val intent = Intent(this, HomeActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1515) {
            if (resultCode == Activity.RESULT_OK) {
                webReturnFlag = 1
                submitFullMove()
            }
        }
    }

    fun submitFullMove() {
        try {
            // A null or empty moveId is sent as an empty string, so the request is still made.
            val id = if (!moveId.isNullOrEmpty()) moveId!! else ""
            showProgressDialog()
            val appointmentFormDetails =
                savingViewModel.fetchAppointmentDetails(
                    id, "FULL_MOVE", brokerageSlug = AppConstants.clientType
                )
            // The error handler only dismisses the progress dialog; a success goes to
            // AppointmentDetailsConsumer, which posts it to the UI thread.
            appointmentFormDetails.subscribe(
                AppointmentDetailsConsumer(this),
                { dismissProgressDialog() })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
