/*
 * Shows the account settings screen. onCreate inflates the layout, creates a RegistrationApi bound
 * to this activity and sets up the toolbar with a back icon and the account title. It then gives
 * each of the email, phone number and password rows a SettingsDetailClickListener holding this
 * activity and an index of 0, 1 or 2.
 */
package com.melnerex.zalvarix.presentation.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base.BaseActivity
import app.base.BaseActivity.ErrorListener
import app.settings.registration.RegistrationApi
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import unnamed.SettingsDetailClickListener

class SettingsDetailActivity : BaseActivity(), ErrorListener {

    lateinit var insertRegistrationFormResponse: InsertRegistrationFormResponse
    lateinit var mBottomSheetDialog: BottomSheetDialog
    lateinit var bottomView: View

    companion object {
        const val NO_FLAGS = 0
    }

    lateinit var settingsDetailViewModel: RegistrationApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_detail)
        // Assigned early in onCreate because the property is lateinit, and any read before this
        // line throws UninitializedPropertyAccessException.
        settingsDetailViewModel = RegistrationApi(this)
        setupToolbar()
        setupBackIcon()

        // The title comes from string resources, so it follows the device's current locale.
        val toolbar_title = resources.getString(R.string.str_account)
        setTitleText(toolbar_title)

        // The index tells the listener which edit action to start
        findViewById<TextView>(R.id.tvEditEmail).setOnClickListener(
                SettingsDetailClickListener(
                        0,
                        this
                )
        )
        findViewById<TextView>(R.id.tvEditPhoneNumber).setOnClickListener(
                SettingsDetailClickListener(
                        1,
                        this
                )
        )
        findViewById<TextView>(R.id.tvChangePassword).setOnClickListener(
                SettingsDetailClickListener(
                        2,
                        this
                )
        )
    }

}
