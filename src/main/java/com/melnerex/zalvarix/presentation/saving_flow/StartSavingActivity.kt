/*
 * Starts the savings flow for one move checklist. It reads "move_checklist_id", tints the start
 * button from the stored primary colour, falling back to color_dark_grey, and runs CityInfoLoader
 * with this activity on a background thread. Tapping Get Started opens GarvoViaTabActivity with
 * the checklist id and the energyFound and gasFound flags. The toolbar icon and Cancel both act as
 * back. This activity is not finished when Get Started is tapped, so it stays beneath the next
 * screen.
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
import app.garvovia.ui.CityInfoLoader
import app.garvovia.ui.GarvoViaRepository
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.saving_flow.utilities.CityModel

class StartSavingActivity : BaseActivity(), View.OnClickListener {
    lateinit var savingViewModel: GarvoViaRepository
    var moveChecklistId: String = ""
    var moveAddress: String = ""
    var moveDate: String = ""
    /**
     * These fields are public and not assigned in this class, so any values they hold are set from
     * outside it.
     */
    var originCity: CityModel? = null
    var destinationCity: CityModel? = null
    var energyProviders = ArrayList<String>()
    var gasProviders = ArrayList<String>()
    /**
     * Both default to true, so unless something changes them before Get Started, the next screen
     * gets true for both intent_is_energy_found and intent_is_gas_found.
     */
    var gasFound = true
    var energyFound = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_saving)
        savingViewModel = GarvoViaRepository(this)
        if (intent.hasExtra("move_checklist_id")) {
            moveChecklistId = intent.getStringExtra("move_checklist_id")!!
        }
        val tvGetStart = findViewById<TextView>(R.id.btnGetStarted)
        val colorCode = AppApplication.getSharedPref().getString("primary_color", "")!!
        val color = try {
            Color.parseColor(colorCode)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(this, R.color.color_dark_grey)
        }
        tvGetStart.backgroundTintList = ColorStateList.valueOf(color)
        Thread(CityInfoLoader(this)).start()
        findViewById<View>(R.id.btnGetStarted).setOnClickListener(this)
        findViewById<View>(R.id.actToolbarBackIcon).setOnClickListener(this)
        findViewById<View>(R.id.tvCancel).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Routing through onBackPressed means any override of it also applies to these two
            // views.
            R.id.actToolbarBackIcon, R.id.tvCancel -> run { onBackPressed() }
            R.id.btnGetStarted -> {
                val mIntent = Intent(this, GarvoViaTabActivity::class.java)
                mIntent.putExtra("move_checklist_id", moveChecklistId)
                mIntent.putExtra("intent_is_energy_found", energyFound)
                mIntent.putExtra("intent_is_gas_found", gasFound)
                // The flags are read at tap time, so a change made by the background loader before
                // the tap is what the next screen receives.
                startActivity(mIntent)
            }
        }
    }
}
