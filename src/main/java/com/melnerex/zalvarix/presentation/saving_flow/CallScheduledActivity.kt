/*
 * Shows the confirmation of a scheduled call. It reads the checklist id and an optional "date"
 * extra from the launching intent, tints the go-to-pros button from the stored primary colour, and
 * writes the formatted date and time into two labels. It then shows a progress dialog and
 * subscribes ScheduledPercentageConsumer and ScheduledErrorConsumer, each given this activity, to
 * the repository's fetchPercentage call for that checklist id with 100. Both the button and the
 * back key open HomeActivity and finish this screen, so the user never steps back into the earlier
 * part of the flow.
 */
package com.melnerex.zalvarix.presentation.saving_flow

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.garvovia.ui.GarvoViaRepository
import app.garvovia.ui.ScheduledErrorConsumer
import app.garvovia.ui.ScheduledPercentageConsumer
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CallScheduledActivity : BaseActivity(), View.OnClickListener {
    /**
     * Stays empty when the "checklist_id" extra is absent, and fetchPercentage is then still
     * called with an empty id.
     */
    var checklistId = ""
    lateinit var savingViewModel: GarvoViaRepository
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_scheduled)
        savingViewModel = GarvoViaRepository(this)
        if (intent.hasExtra("checklist_id")) {
            checklistId = intent.getStringExtra("checklist_id")!!
        }
        val tvGoToPros = findViewById<TextView>(R.id.btnGoToPros)
        // A blank stored colour takes colorPrimary, but a non-blank unparsable one such as
        // "blue-ish" makes parseColor throw and falls to color_dark_grey, so the two fallbacks
        // differ.
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("primary_color", "")!!)) {
            val primaryColor = AppApplication.getSharedPref().getString("primary_color", "")!!
            val color = try {
                Color.parseColor(primaryColor)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(this, R.color.color_dark_grey)
            }
            tvGoToPros.backgroundTintList = ColorStateList.valueOf(color)
        } else tvGoToPros.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this@CallScheduledActivity, R.color.colorPrimary))

        if (intent.hasExtra("date")) {
            val tvDateValue = findViewById<TextView>(R.id.tvDateValue)
            val tvTimeValue = findViewById<TextView>(R.id.tvTimeValue)
            try {
                val date = intent.getStringExtra("date")!!
                var switchDate = ""
                // With no Locale or time zone given, the device defaults apply; a value shaped
                // like yyyy-MM-ddTHH:mm:ss comes out as two-digit day, short month name and
                // four-digit year.
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                var convertedDate: Date? = null
                try {
                    // A parse failure only logs and leaves convertedDate null, so the date label
                    // gets an empty string and the time step still runs.
                    convertedDate = formatter.parse(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (convertedDate != null) {
                    switchDate = SimpleDateFormat("dd MMM yyyy").format(convertedDate)
                }
                var switchTime = ""
                // The pattern uses the 24-hour HH, so every hour gives the same instant as the
                // date parser. "14:30:00" shows as "02:30
                // PM".
                val formatter1 =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                var parsedTimeMs: Date? = null
                try {
                    parsedTimeMs = formatter1.parse(date)
                    // Set after the parse, so it only affects later use of formatter1, not the
                    // value already in parsedTimeMs.
                    formatter1.timeZone = TimeZone.getDefault()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (parsedTimeMs != null) {
                    switchTime = SimpleDateFormat("hh:mm aa").format(parsedTimeMs)
                }
                // Both labels are set only after both conversions, so a failure in either leaves
                // an empty string in that label rather than stale text.
                tvDateValue.text = switchDate
                tvTimeValue.text = switchTime
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Exceptions thrown while building or subscribing to the call are only printed; results
        // and errors go to the two consumers.
        try {
            showProgressDialog()
            val fetchPercentage = savingViewModel.fetchPercentage(checklistId, 100)
            fetchPercentage.subscribe(
                ScheduledPercentageConsumer(this),
                ScheduledErrorConsumer(this)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        findViewById<View>(R.id.btnGoToPros).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnGoToPros -> {
                val intent = Intent(this, HomeActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Replaces the default back step: like the button, it opens HomeActivity and finishes this
     * activity instead of returning to the previous screen.
     */
    override fun onBackPressed() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()
    }
}
