/*
 * Lets the user choose contact methods among email, text message and phone, keeping three flags, a
 * list of chosen names and three option rows in step. onCreate tints the save button and starts a
 * thread that reads the stored registration form. Back on the main thread, that thread switches on
 * each method named in the form's communication_preference array. onCreate then attaches listeners
 * to the rows and the save button. Each toggle flips its flag, adds or removes its name in list,
 * and restyles its row: with the primary_color preference when selected, or with light grey, white
 * and black when not.
 */
package com.melnerex.zalvarix.presentation.settings.communication_preference

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.base.BaseActivity.ErrorListener
import app.data.dao.RegistrationFormDaoImpl
import app.settings.communication.CommunicationRepository
import app.settings.communication.CommunicationSubmitListener
import com.zalvarix.api.CollectionUtils
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import unnamed.CommunicationPreferenceClickListener

class CommunicationPreferenceActivity : BaseActivity(), ErrorListener {

    companion object {
        const val NO_FLAGS = 0
    }

    lateinit var preferencePresenter: CommunicationRepository
    /**
     * The toggle methods set a flag and add its name to list together, and clear it and remove the
     * name together, so while only they change list each name appears at most once.
     */
    var emailSelected = false
    var phoneSelected = false
    var messageSelected = false
    /**
     * Holds the chosen names in the order they were switched on; for example, a stored ["Phone",
     * "Email"] gives ["Email", "Phone"], because the loader toggles Email, then Text Message, then
     * Phone.
     */
    lateinit var list: ArrayList<String>
    /**
     * Set by the loader thread; stays null if the form store returns no form.
     */
    var formResponse: InsertRegistrationFormResponse? = null
    lateinit var array: Array<String>
    lateinit var insertRegistrationFormResponse: InsertRegistrationFormResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_communication_preference)

        setupToolbar()
        setupBackIcon()

        // Created before the thread starts and before any listener is attached, since every toggle
        // adds to or removes from it.
        list = ArrayList()
        preferencePresenter =
                app.settings.communication.CommunicationRepository(
                        this
                )

        // The '!!' throws if getString returns null; a stored value Color.parseColor cannot read
        // sends the catch to color_dark_grey instead.
        val primaryColor = AppApplication.getPreferences().getString("primary_color", "")!!
        findViewById<TextView>(R.id.btnSavePreference).backgroundTintList =
                ColorStateList.valueOf(
                        try {
                            Color.parseColor(primaryColor)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ContextCompat.getColor(this, R.color.color_dark_grey)
                        }
                )

        // Loads the saved preferences and marks each stored method as selected
        val thread = Thread {
            // Runs off the main thread, so the reads from the registration form store happen in
            // the background, while the toggle calls below are posted to the main thread.
            formResponse = (AppApplication.getRegistrationFormDao() as RegistrationFormDaoImpl).getRegistrationForm()
            // Returns if no form is stored or it has no communication preference list, which ends
            // this thread before any toggle runs.
            array = formResponse?.communication_preference ?: return@Thread
            // An empty array skips the main-thread post, leaving every row unselected.
            if (array.isNotEmpty()) {
                runOnUiThread {
                // Each toggle runs only when its name is present, so rows for absent methods keep
                // their unselected look; with the flags still false as they start, each call
                // switches its method on.
                if ("Email" in array) {
                    toggleEmail()
                }
                if ("Text Message" in array) {
                    toggleTextMessage()
                }
                if ("Phone" in array) {
                    togglePhone()
                }
                }
            }
        }
        // onCreate returns without waiting for this thread, so the rows first show unselected and
        // change once the read finishes.
        thread.start()

        // If any call in this block throws, the stack trace is printed, the listeners after it
        // stay unattached and onCreate continues.
        try {
            // Indexes 0, 1 and 2 go to the email, message and call rows; what each index does is
            // up to CommunicationPreferenceClickListener.
            findViewById<LinearLayout>(R.id.llEmail).setOnClickListener(
                    CommunicationPreferenceClickListener(
                            0,
                            this
                    )
            )
            findViewById<LinearLayout>(R.id.llMessage).setOnClickListener(
                    CommunicationPreferenceClickListener(1, this)
            )
            findViewById<LinearLayout>(R.id.llCall).setOnClickListener(
                    CommunicationPreferenceClickListener(
                            2,
                            this
                    )
            )

            // CommunicationSubmitListener gets the activity itself, whose list and flags are
            // public members.
            findViewById<TextView>(R.id.btnSavePreference).setOnClickListener(
                CommunicationSubmitListener(
                    this
                )
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Switches the phone option between selected and unselected; each branch sets the row
     * background from orange_transparent_rounded, then sets its stroke, inner background and icon
     * tint.
     */
    fun togglePhone() {
        if (!phoneSelected) {
            phoneSelected = true
            list.add("Phone")

            // The cast at the bgShape line requires this resource to inflate to a
            // GradientDrawable; otherwise a ClassCastException is thrown after the flag and list
            // have already changed.
            findViewById<LinearLayout>(R.id.llCall).background =
                    this@CommunicationPreferenceActivity.resources.getDrawable(R.drawable.orange_transparent_rounded)

            val subColor = AppApplication.getPreferences().getString("primary_color", "")!!
            // The inner area gets the primary color at alpha 10 through
            // CollectionUtils.colorWithAlpha, whose result is parsed back into a color int. An
            // empty preference uses colorPrimary instead, and any exception, including one from a
            // non-empty preference that cannot be parsed, lands in the catch.
            findViewById<LinearLayout>(R.id.llSubCall).setBackgroundColor(
                    try {
                        Color.parseColor(
                                CollectionUtils.colorWithAlpha(
                                        if (!TextUtils.isEmpty(subColor)) Color.parseColor(subColor)
                                        else ContextCompat.getColor(this, R.color.colorPrimary),
                                        10
                                )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A parse failure falls back to colorPrimary at alpha 10.
                        Color.parseColor(CollectionUtils.colorWithAlpha(ContextCompat.getColor(this, R.color.colorPrimary), 10))
                    }!!
            )

            val bgShape = findViewById<LinearLayout>(R.id.llCall).background as GradientDrawable
            val strokeColor = AppApplication.getPreferences().getString("primary_color", "")!!
            // GradientDrawable.setStroke takes its width in pixels, so this 4-pixel outline looks
            // thinner on denser screens.
            bgShape.setStroke(
                    4,
                    try {
                        Color.parseColor(strokeColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
            )

            // The icon uses the same primary color as the outline, with the same dark grey
            // fallback.
            val iconColor = AppApplication.getPreferences().getString("primary_color", "")!!
            findViewById<ImageView>(R.id.ivCall).imageTintList = ColorStateList.valueOf(
                    try {
                        Color.parseColor(iconColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
            )

        } else {
            // Unselecting restores the neutral look: a 4-pixel light grey outline, a white inner
            // area and a black icon, none of which depend on the stored primary color.
            phoneSelected = false
            // remove drops the first matching entry; the flag being true means one is there.
            list.remove("Phone")
            findViewById<LinearLayout>(R.id.llCall).background = this@CommunicationPreferenceActivity.resources.getDrawable(
                R.drawable.orange_transparent_rounded
            )
            val bgShape = findViewById<LinearLayout>(R.id.llCall).background as GradientDrawable
            bgShape.setStroke(4, ContextCompat.getColor(this, R.color.color_lightgrey))
            findViewById<LinearLayout>(R.id.llSubCall).setBackgroundColor(
                    ContextCompat.getColor(
                            this,
                            R.color.color_white
                    )
            )
            findViewById<ImageView>(R.id.ivCall).imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this, R.color.color_black)
            )
        }
    }

    /**
     * Same steps as togglePhone, applied to the email row, its inner area llSubEmail and its icon
     * ivEmail, adding or removing "Email".
     */
    fun toggleEmail() {
        if (!emailSelected) {
            emailSelected = true
            // This string must match the "Email" the loader looks for in the stored array, or a
            // saved choice will not show as selected.
            list.add("Email")

            findViewById<LinearLayout>(R.id.llEmail).background = this@CommunicationPreferenceActivity.resources.getDrawable(
                R.drawable.orange_transparent_rounded
            )

            val subColor = AppApplication.getPreferences().getString("primary_color", "")!!
            findViewById<LinearLayout>(R.id.llSubEmail).setBackgroundColor(
                try {
                    Color.parseColor(
                            CollectionUtils.colorWithAlpha(
                                    if (!TextUtils.isEmpty(subColor)) Color.parseColor(subColor)
                                    else ContextCompat.getColor(this, R.color.colorPrimary),
                                    10
                            )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Color.parseColor(CollectionUtils.colorWithAlpha(ContextCompat.getColor(this, R.color.colorPrimary), 10))
                }!!
            )

            val bgShape = findViewById<LinearLayout>(R.id.llEmail).background as GradientDrawable
            val strokeColor = AppApplication.getPreferences().getString("primary_color", "")!!
            bgShape.setStroke(
                    4,
                    try {
                        Color.parseColor(strokeColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
            )

            val iconColor = AppApplication.getPreferences().getString("primary_color", "")!!
            findViewById<ImageView>(R.id.ivEmail).imageTintList = ColorStateList.valueOf(
                    try {
                        Color.parseColor(iconColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
            )
        } else {
            emailSelected = false
            list.remove("Email")
            findViewById<LinearLayout>(R.id.llEmail).background = this@CommunicationPreferenceActivity.resources.getDrawable(
                R.drawable.orange_transparent_rounded
            )

            val bgShape = findViewById<LinearLayout>(R.id.llEmail).background as GradientDrawable
            bgShape.setStroke(4, ContextCompat.getColor(this, R.color.color_lightgrey))
            findViewById<LinearLayout>(R.id.llSubEmail).setBackgroundColor(
                    ContextCompat.getColor(
                            this,
                            R.color.color_white
                    )
            )
            findViewById<ImageView>(R.id.ivEmail).imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this, R.color.color_black)
            )
        }
    }

    /**
     * Same steps for the message row, using the name "Text Message", the exact string the loader
     * checks for.
     */
    fun toggleTextMessage() {
        if (!messageSelected) {
            messageSelected = true
            list.add("Text Message")

            findViewById<LinearLayout>(R.id.llMessage).background = this@CommunicationPreferenceActivity.resources.getDrawable(
                R.drawable.orange_transparent_rounded
            )

            val subColor = AppApplication.getPreferences().getString("primary_color", "")!!
            findViewById<LinearLayout>(R.id.llSubMessage).setBackgroundColor(
                try {
                    Color.parseColor(
                            CollectionUtils.colorWithAlpha(
                                    if (!TextUtils.isEmpty(subColor)) Color.parseColor(subColor)
                                    else ContextCompat.getColor(this, R.color.colorPrimary),
                                    10
                            )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Color.parseColor(CollectionUtils.colorWithAlpha(ContextCompat.getColor(this, R.color.colorPrimary), 10))
                }!!
            )

            val bgShape = findViewById<LinearLayout>(R.id.llMessage).background as GradientDrawable
            val strokeColor = AppApplication.getPreferences().getString("primary_color", "")!!
            bgShape.setStroke(
                    4,
                    try {
                        Color.parseColor(strokeColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
            )

            val iconColor = AppApplication.getPreferences().getString("primary_color", "")!!
            findViewById<ImageView>(R.id.ivMessage).imageTintList = ColorStateList.valueOf(
                    try {
                        Color.parseColor(iconColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
            )
        } else {
            // Clearing the flag means the next call takes the selecting branch again.
            messageSelected = false
            list.remove("Text Message")
            findViewById<LinearLayout>(R.id.llMessage).background = this@CommunicationPreferenceActivity.resources.getDrawable(
                R.drawable.orange_transparent_rounded
            )

            val bgShape = findViewById<LinearLayout>(R.id.llMessage).background as GradientDrawable
            bgShape.setStroke(4, ContextCompat.getColor(this, R.color.color_lightgrey))
            findViewById<LinearLayout>(R.id.llSubMessage).setBackgroundColor(
                    ContextCompat.getColor(
                            this,
                            R.color.color_white
                    )
            )
            findViewById<ImageView>(R.id.ivMessage).imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this, R.color.color_black)
            )
        }
    }
}
