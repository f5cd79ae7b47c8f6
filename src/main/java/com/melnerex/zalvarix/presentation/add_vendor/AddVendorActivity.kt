/*
 * Screen for starting to add a vendor. It reads an optional category from its extras, sets its
 * title, wires the add-manually row to AddVendorDetailsOpener, and tints the icon and label with
 * the saved secondary color. When a screen launched with request code 1007 finishes with
 * RESULT_OK, this screen passes isRefresh=true back to its own caller and closes, so a successful
 * add moves one level up.
 */
package com.melnerex.zalvarix.presentation.add_vendor

import android.app.Activity
import android.content.res.ColorStateList
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.vendor.edit.AddVendorDetailsOpener
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CategoryList
import kotlinx.android.synthetic.main.activity_add_vendor.*

class AddVendorActivity : BaseActivity() {

    lateinit var category: CategoryList
    lateinit var bundle: Bundle

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancel, leaves this screen open.
        if (requestCode == 1007 && resultCode == Activity.RESULT_OK){
            intent.putExtra("isRefresh", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_vendor)

        try {
            // Missing extras end up in the catch below and are only logged
            bundle = intent.extras!!
            if (bundle!!.containsKey("category")) {
                // If the extra is not a CategoryList, the cast throws into the same catch and
                // category stays unset.
                category = bundle.get("category") as CategoryList

            }
        } catch (e: Exception) {
            Log.e("ZalvaRix", e.toString())
            e.printStackTrace()
        }

        setupBackIcon()
        setTitleText(resources.getString(R.string.str_add_vendor_title))

        llAddManually.setOnClickListener(AddVendorDetailsOpener(this))

        // The empty default makes Color.parseColor throw, so an unsaved or malformed value such as
        // "blue2" falls back to dark grey, while "#3366CC" would be used as is.
        val iconColor = AppApplication.sharedPref.getString("secondary_color", "")!!
        ivAddVendor.backgroundTintList =
            ColorStateList.valueOf(
                try {
                    Color.parseColor(iconColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            )

        // Reads the same secondary_color key, so the label and the icon share one color and one
        // fallback.
        val textColor = AppApplication.sharedPref.getString("secondary_color", "")!!
        tvAddVendor.setTextColor(try{
            Color.parseColor(textColor)
        }catch (e :Exception){
            e.printStackTrace()
            ContextCompat.getColor(this, R.color.color_dark_grey)
        })
    }
}
