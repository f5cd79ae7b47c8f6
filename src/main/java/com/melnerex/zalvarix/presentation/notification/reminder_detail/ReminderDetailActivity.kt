/*
 * Shows one reminder passed in the intent under "reminder_detail". Its title goes to the toolbar
 * and its body to the description view. Its created timestamp is read as UTC and becomes "On
 * <dd-MMM-yyyy> at <hh:mm am/pm>" on two time views. Three text views are tinted from the
 * "secondary_color" preference before the reminder is read.
 */
package com.melnerex.zalvarix.presentation.notification.reminder_detail

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.notification.ResultsItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ReminderDetailActivity : BaseActivity() {

    /**
     * Set only from the "reminder_detail" extra, and every step after that check reads it, so the
     * extra must be present.
     */
    private lateinit var resultsItem: ResultsItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reminder_detail)
        setupToolbar()
        setupBackIcon()

        // An empty or malformed preference makes Color.parseColor throw IllegalArgumentException,
        // so the catch falls back to the dark grey resource; "#1A2B3C" parses, but the default ""
        // does not.
        val descriptionColor = AppApplication.sharedPref.getString("secondary_color", "")!!
        findViewById<TextView>(R.id.tvReminderDescription).setTextColor(
            ColorStateList.valueOf(
                try {
                    Color.parseColor(descriptionColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            )
        )
        val questionFirstColor = AppApplication.sharedPref.getString("secondary_color", "")!!
        findViewById<TextView>(R.id.tvQuestionFirst).setTextColor(
            ColorStateList.valueOf(
                try {
                    Color.parseColor(questionFirstColor)
                } catch (e: Exception) {
                    e.printStackTrace()

                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            )
        )
        val questionSecondColor = AppApplication.sharedPref.getString("secondary_color", "")!!
        findViewById<TextView>(R.id.tvQuestionSecond).setTextColor(
            ColorStateList.valueOf(
                try {
                    Color.parseColor(questionSecondColor)
                } catch (e: Exception) {
                    e.printStackTrace()

                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            )
        )

        if (intent.getSerializableExtra("reminder_detail") != null) {
            resultsItem = intent.getSerializableExtra("reminder_detail") as ResultsItem
        }

        // Each part is set only when it is non-empty, so a missing title or body leaves the
        // layout's text in place; body itself must be non-null because of the !! calls.
        if (!TextUtils.isEmpty(resultsItem.body!!.title)) {
            setTitleText(resultsItem.body!!.title!!)
        }
        if (!TextUtils.isEmpty(resultsItem.body!!.body)) {
            findViewById<TextView>(R.id.tvReminderDescription).text = resultsItem.body!!.body
        }
        if (!TextUtils.isEmpty(resultsItem.created)) {
            var date: Date? = null
            // The input pattern reads up to the seconds, in the form yyyy-MM-ddTHH:mm:ss; any
            // fraction after the seconds is not read. Text that doesn't match leaves date null.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            try {
                date = inputFormat.parse(resultsItem.created!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Formats in the device's default zone, so the day shown can differ from the UTC day
            // in the timestamp.
            val outputFormat = SimpleDateFormat("dd-MMM-yyyy")
            // A failed parse leaves date null, which gives "On  at" with two spaces.
            val tvWelcome = "On " + (if (date == null) "" else outputFormat.format(date)) + " at"
            // Cleared so that a failed second parse leaves no time rather than reusing the first
            // result.
            date = null
            // The time of day is read as UTC and shown in the device's zone
            val inputFormat1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            inputFormat1.apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            try {
                date = inputFormat1.parse(resultsItem.created!!)
                // Changing the zone after parsing has no effect on outputFormat1, which already
                // uses the device's default zone.
                inputFormat1.timeZone = TimeZone.getDefault()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The leading space separates the time from "at"; 14:05:00 UTC on a device set to UTC
            // gives " 02:05 PM".
            val outputFormat1 = SimpleDateFormat(" hh:mm aa")
            val tvWelcome1 = tvWelcome + if (date == null) "" else outputFormat1.format(date)


            // Both time views get the same text.
            findViewById<TextView>(R.id.tvTimeFirst).text = tvWelcome1
            findViewById<TextView>(R.id.tvTimeSecond).text = tvWelcome1

        }
    }
}
