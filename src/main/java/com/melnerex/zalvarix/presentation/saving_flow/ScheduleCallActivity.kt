/*
 * Shows the schedule-call screen, tinting the schedule button from the stored primary colour and
 * colouring the dashboard link from the stored secondary colour. Each colour falls back to
 * color_dark_grey when the stored value is empty or unparsable, because parseColor throws in both
 * cases and the catch supplies the fallback. The toolbar icon only finishes this screen, so the
 * activity that launched it shows again, while the dashboard link opens HomeActivity and then
 * finishes.
 */
package com.melnerex.zalvarix.presentation.saving_flow

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity

class ScheduleCallActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_call)
        val tvScheduleCall = findViewById<TextView>(R.id.btnScheduleCall)
        val colorCode = AppApplication.getSharedPref().getString("primary_color", "")!!
        val color2 = try {
            Color.parseColor(colorCode)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(this, R.color.color_dark_grey)
        }
        tvScheduleCall.backgroundTintList = ColorStateList.valueOf(color2)
        val tvGoDashboard = findViewById<TextView>(R.id.tvGoToDashboard)
        // An empty or malformed "secondary_color" makes parseColor throw; the catch logs it and
        // returns color_dark_grey.
        val color1Code = AppApplication.getSharedPref().getString("secondary_color", "")!!
        val color1 = try {
            Color.parseColor(color1Code)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(this, R.color.color_dark_grey)
        }
        // A ColorStateList built with valueOf gives the same colour in every view state, such as
        // pressed or disabled.
        tvGoDashboard.setTextColor(ColorStateList.valueOf(color1))
        findViewById<View>(R.id.btnScheduleCall).setOnClickListener(this)
        findViewById<View>(R.id.actToolbarBackIcon).setOnClickListener(this)
        findViewById<View>(R.id.tvGoToDashboard).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.actToolbarBackIcon -> {
                // No new activity is started, so the back stack shows whatever launched this
                // screen.
                finish()
            }
            R.id.tvGoToDashboard -> {
                /* intent to dashboard activity*/
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
        }
    }
}
