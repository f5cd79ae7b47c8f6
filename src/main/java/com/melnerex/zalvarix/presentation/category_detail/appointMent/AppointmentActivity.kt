/*
 * Builds the appointment screen. It titles the toolbar and starts VendorListLoader on a background
 * thread with this activity. It turns each string of the time_slot array resource into a
 * toggleable chip, and wires the date picker and the schedule button to AppointmentClickListener.
 * Chip toggles go through onCheckedChanged, which keeps selectedSlots in step with the checked
 * chips and restyles them. Themed colours come from the primary_color and secondary_color
 * preferences, each parsed with a dark grey fallback.
 */
package com.melnerex.zalvarix.presentation.category_detail.appointMent

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.base.BaseActivity
import appointment.vendor.AppointmentSubmitter
import appointment.vendor.VendorListLoader
import com.google.android.flexbox.FlexboxLayout
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.common.CustomDatePicker
import com.melnerex.zalvarix.model.appointmentForm.AppointmentRequest
import com.melnerex.zalvarix.model.home.VendorList
import unnamed.AppointmentClickListener

class AppointmentActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener, BaseActivity.ErrorListener {

    private lateinit var toolbarTitle: TextView
    /**
     * Not assigned in this class; reading it before other code assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vendorList: List<VendorList>
    private var timeSlots: List<String> = ArrayList()
    @JvmField var presenter: AppointmentSubmitter? = null
    /**
     * Exposed as a plain public field with no accessor. It holds the text of each currently
     * checked chip, in the order the chips were checked.
     */
    @JvmField var selectedSlots: ArrayList<String>? = ArrayList()
    @JvmField var appointmentRequests: ArrayList<AppointmentRequest> = java.util.ArrayList()

    companion object {
        const val defaultFlag = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment)

        presenter = AppointmentSubmitter(this)

        // Any failure while setting up the toolbar is logged and swallowed, so the chips and
        // buttons below are still built.
        try {
            setupToolbar()
            setupBackIcon()

            toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            toolbarTitle = toolbar.findViewById<View>(R.id.actToolbarTitleText) as TextView
            toolbarTitle.visibility = View.VISIBLE
            toolbarTitle.text = resources.getString(R.string.txt_complete_appointment)
        } catch (e: Exception) {
            Log.e("ZalvaRix", e.toString())
            e.printStackTrace()
        }

        // The loader runs on a new plain thread, off the main thread; onCreate does not wait for
        // it.
        Thread(VendorListLoader(this)).start()

        val stringArray = resources.getStringArray(R.array.time_slot)
        timeSlots = stringArray.toMutableList()

        // Creates one CheckBox per time_slot entry, added in array order. With three entries the
        // flex layout gets three chips whose texts are exactly those strings, and those texts are
        // what onCheckedChanged stores.
        for (i in 0 until timeSlots.size) {
            val checkBox = CheckBox(this)
            checkBox.background = getDrawable(R.drawable.white_grey_border_rounded)
            // A transparent button drawable hides the tick box, so only the background and text
            // colour show the checked state.
            checkBox.setButtonDrawable(R.color.transparent)
            checkBox.gravity = Gravity.CENTER

            checkBox.setOnCheckedChangeListener(this)
            checkBox.setTypeface(ResourcesCompat.getFont(this, R.font.latoblack))
            checkBox.setTextColor(ContextCompat.getColor(this, R.color.color_black))
            val lp = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT, 1f)
            checkBox.setPadding(50, 25, 50, 25)
            lp.setMargins(0, 10, 30, 10)
            checkBox.layoutParams = lp
            checkBox.text = timeSlots[i]

            findViewById<FlexboxLayout>(R.id.flexLayoutTimeSlot).addView(checkBox)
        }

        // Both clicks go to AppointmentClickListener, told apart only by the first argument: 0 for
        // the date picker and 1 for the schedule button.
        findViewById<CustomDatePicker>(R.id.dpPreferredDate).setOnClickListener(
                AppointmentClickListener(0, this))

        findViewById<TextView>(R.id.btnScheduleAppointment).setOnClickListener(
                AppointmentClickListener(1, this))


        //secondary color
        findViewById<TextView>(R.id.tvVendorSelected).setTextColor(
                try {
                    // A stored value that parseColor rejects falls back to dark grey. The same
                    // pattern repeats for every themed colour on this screen.
                    Color.parseColor(AppApplication.sharedPref.getString("secondary_color", ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                })
        //primary color
        findViewById<TextView>(R.id.btnScheduleAppointment).backgroundTintList = ColorStateList.valueOf(
                try {
                    Color.parseColor(AppApplication.sharedPref.getString("primary_color", ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                })
    }

    /**
     * When checked, it appends the chip's text to selectedSlots and paints the text and a 4-pixel
     * stroke in the primary colour. When unchecked, it removes the first entry with matching text
     * and restores black text and the grey-bordered background.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            selectedSlots?.add(buttonView!!.text.toString())
            //primary color
            buttonView!!.setTextColor(try {
                Color.parseColor(AppApplication.sharedPref.getString("primary_color", ""))
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(this, R.color.color_dark_grey)
            })

            buttonView.background = getDrawable(R.drawable.orange_transparent_rounded)
            (buttonView.background as GradientDrawable).setStroke(4, try {
                Color.parseColor(AppApplication.sharedPref.getString("primary_color", ""))
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(this, R.color.color_dark_grey)
            })
        } else {
            selectedSlots?.remove(buttonView?.text.toString())
            buttonView!!.setTextColor(ContextCompat.getColor(this, R.color.color_black))
            buttonView.background = getDrawable(R.drawable.white_grey_border_rounded)
        }
    }
}
