/*
 * Lets the user pick a date window and a time of day from two radio groups, then returns both
 * picks to the calling screen as a result. The starting codes arrive as int extras, and onCreate
 * turns them into checked radio buttons. onCheckedChanged then keeps selectedDate and selectedTime
 * in step with every later tap. The apply button is tinted from a stored color string. Pressing it
 * packs both codes into a result intent, under keys that differ from the ones read in, and closes
 * the screen.
 */
package com.melnerex.zalvarix.presentation.vendor_list

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class SetPreferenceActivity : BaseActivity(), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {

    // 0 = not set (shown as Tomorrow), 1 = Tomorrow, 2 = within 3 days, 3 = within a week, 4 = within 30 days
    public var selectedDate: Int = 0

    // 0 = not set (shown as Morning), 1 = Morning, 2 = Afternoon, 3 = Evening, 4 = Flexible
    public var selectedTime: Int = 0

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_preference)

        // A missing extra defaults to 0, which the when blocks below show as the first button. A
        // value outside 0..4 matches no branch, so nothing gets checked here.
        selectedDate = intent.getIntExtra("intent_selected_date_", 0)
        selectedTime = intent.getIntExtra("intent_selected_time_", 0)
        Log.e(
            "ZalvaRix",
            "SetPreferenceActivity::onCreate::SelectedDate::$selectedDate::SelectedTime::$selectedTime"
        )

        findViewById<ImageView>(R.id.actToolbarBackIcon).setOnClickListener(this)
        findViewById<TextView>(R.id.btnApplyPreferences).setOnClickListener(this)
        // The listeners are attached before the when blocks below set isChecked, so those calls
        // already run onCheckedChanged. A starting 0 is therefore rewritten to 1 before the user
        // touches anything.
        findViewById<RadioGroup>(R.id.rgDate).setOnCheckedChangeListener(this)
        findViewById<RadioGroup>(R.id.rgTimeOfDay).setOnCheckedChangeListener(this)

        when (selectedDate) {
            0 -> {
                findViewById<RadioButton>(R.id.rbTomorrow).isChecked = true
            }
            1 -> {
                findViewById<RadioButton>(R.id.rbTomorrow).isChecked = true
            }
            2 -> {
                findViewById<RadioButton>(R.id.rbWithing3days).isChecked = true
            }
            3 -> {
                findViewById<RadioButton>(R.id.rbWithinWeek).isChecked = true
            }
            4 -> {
                findViewById<RadioButton>(R.id.rbWithin30days).isChecked = true
            }
        }

        when (selectedTime) {
            0 -> {
                findViewById<RadioButton>(R.id.rbMorning).isChecked = true
            }
            1 -> {
                findViewById<RadioButton>(R.id.rbMorning).isChecked = true
            }
            2 -> {
                findViewById<RadioButton>(R.id.rbAfternoon).isChecked = true
            }
            3 -> {
                findViewById<RadioButton>(R.id.rbEvening).isChecked = true
            }
            4 -> {
                findViewById<RadioButton>(R.id.rbFlexible).isChecked = true
            }
        }

        val tvApplyPreferences = findViewById<TextView>(R.id.btnApplyPreferences)
        // A missing key yields the empty default, which takes the colorPrimary branch.
        val sharedPrefColor = AppApplication.getSharedPref().getString("primary_color", "")!!
        val colorStateList: ColorStateList
        if (!TextUtils.isEmpty(sharedPrefColor)) {
            val primaryColor = AppApplication.getSharedPref().getString("primary_color", "")!!
            var parsedColor:Int
            // Color.parseColor throws on a malformed string such as one with the wrong number of
            // hex digits. That case falls back to dark grey, which differs from the colorPrimary
            // used when nothing is stored at all.
            try {
                parsedColor = Color.parseColor(primaryColor)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                parsedColor = ContextCompat.getColor(this, R.color.color_dark_grey)
            }
            colorStateList = ColorStateList.valueOf(parsedColor)
        } else {
            colorStateList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary))
        }
        tvApplyPreferences.backgroundTintList = colorStateList


        val rbTomorrow = findViewById<RadioButton>(R.id.rbTomorrow)
        val tomorrowText = getString(R.string.str_tomorrow)
        val calendarInstance = Calendar.getInstance()
        // Adding one DAY_OF_YEAR rolls over month and year boundaries, so the last day of a year
        // labels the first day of the next.
        calendarInstance.add(Calendar.DAY_OF_YEAR, 1)
        val currentDate = calendarInstance.time
        // The pattern is formatted in the default locale, so the month abbreviation follows the
        // device language.
        val format: DateFormat = SimpleDateFormat("dd MMM yyyy")
        val dateString: String = format.format(currentDate)
        rbTomorrow.text = "$tomorrowText ($dateString)"
    }

    override fun onClick(v: View?) {
        // A null view or any other id falls through and does nothing.
        when (v?.id) {
            R.id.actToolbarBackIcon -> onBackPressed()
            R.id.btnApplyPreferences -> setupSelectedPreferences()
        }
    }

    /**
     * One listener serves both groups, and the distinct button ids alone choose the branch, so
     * group is not needed. A cleared group reports -1, which matches no branch and keeps the
     * previous code.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbTomorrow -> {
                selectedDate = 1
            }
            R.id.rbWithing3days -> {
                selectedDate = 2
            }
            R.id.rbWithinWeek -> {
                selectedDate = 3
            }
            R.id.rbWithin30days -> {
                selectedDate = 4
            }
            R.id.rbMorning -> {
                selectedTime = 1
            }
            R.id.rbAfternoon -> {
                selectedTime = 2
            }
            R.id.rbEvening -> {
                selectedTime = 3
            }
            R.id.rbFlexible -> {
                selectedTime = 4
            }
        }
        Log.e(
            "ZalvaRix",
            "SetPreferenceActivity::onCheckedChanged::SelectedDate::$selectedDate::SelectedTime::$selectedTime"
        )
    }

    private fun setupSelectedPreferences() {
        val intent = Intent()
        Log.e(
            "ZalvaRix",
            "SetPreferenceActivity::onClick::SelectedDate::$selectedDate::SelectedTime::$selectedTime"
        )
        // The caller has to read these keys, not the "intent_selected_*_" names used for input.
        // Without this, a round trip would lose the values.
        intent.putExtra("selected_date", selectedDate)
        intent.putExtra("selected_time", selectedTime)
        // The result is set before finish() so that it is delivered with RESULT_OK when the
        // activity closes.
        setResult(RESULT_OK, intent)
        finish()
    }
}
