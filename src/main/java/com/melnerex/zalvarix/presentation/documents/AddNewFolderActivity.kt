/*
 * Lets the user create a document folder from a title and a description. onCreate themes the
 * Finish button, attaches FocusChangeHandler instances that recolour each field's border on focus,
 * and adds a text watcher on the title. Finish builds a CreateFolderRequest and subscribes to
 * DocumentsViewModel.createFolder with separate result, error and completion callbacks. The nested
 * handler writes to the activity's titleBackground and descriptionBackground, which onCreate
 * assigns before attaching the listeners. onActivityResult passes an is_update_category flag from
 * a folderRequestCode result up to this activity's caller.
 */
package com.melnerex.zalvarix.presentation.documents

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.documents.CreateFolderConsumer
import app.documents.DocumentsViewModel
import app.documents.FinishButtonTextWatcher
import app.documents.HideProgressAction
import app.documents.ShowErrorConsumer
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.internal.functions.Functions
import com.google.android.material.textfield.TextInputLayout
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.document.CreateFolderRequest
import com.melnerex.zalvarix.model.document.CreateFolderResponse

class AddNewFolderActivity : BaseActivity(), View.OnClickListener, BaseActivity.ErrorListener {
    /**
     * These are the views' own background drawables, so changing their stroke recolours the drawn
     * field borders in place.
     */
    private lateinit var descriptionBackground: GradientDrawable
    private lateinit var documentsViewModel: DocumentsViewModel
    private lateinit var titleBackground: GradientDrawable
    /**
     * Refilled from the description field each time Finish is pressed.
     */
    private var description: String = ""
    /**
     * onActivityResult handles only results that carry this request code.
     */
    val folderRequestCode = 954
    var createFolderResponse: CreateFolderResponse? = null

    companion object {
        const val defaultCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_folder)
        documentsViewModel = DocumentsViewModel(this)

        // A missing or empty primary_color gives the theme's colorPrimary. A non-empty value that
        // parseColor rejects gives dark grey instead, so the two fallbacks differ.
        if (AppApplication.sharedPref.getString("primary_color", "")!!.isEmpty()) {
            findViewById<TextView>(R.id.btnFinish).backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary))
        } else {
            findViewById<TextView>(R.id.btnFinish).backgroundTintList =
                ColorStateList.valueOf(
                    try {
                        Color.parseColor(AppApplication.sharedPref.getString("primary_color", ""))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
                )
        }

        // The cast requires tl_title's background to be a GradientDrawable. The 4-pixel grey
        // stroke is the unfocused state that the focus handler returns to.
        titleBackground = (findViewById<View>(R.id.tl_title) as (TextInputLayout)).background as GradientDrawable
        titleBackground.setStroke(4, ContextCompat.getColor(this, R.color.color_ed_border_grey))
        findViewById<TextInputLayout>(R.id.tl_title).setHintTextAppearance(R.style.text_in_layout_hint_Style)
        // Set after titleBackground is assigned, because the handler writes to titleBackground on
        // the first focus change.
        findViewById<TextInputEditText>(R.id.edTitle).onFocusChangeListener = FocusChangeHandler(
            FocusChangeHandler.FocusChangeHandlerMode.DOCUMENT_TITLE, this
        )

        descriptionBackground = (findViewById<View>(R.id.rlDescription) as RelativeLayout)
            .background as GradientDrawable
        descriptionBackground.setStroke(4, ContextCompat.getColor(this, R.color.color_ed_border_grey))
        findViewById<EditText>(R.id.edDescription).onFocusChangeListener =
            FocusChangeHandler(FocusChangeHandler.FocusChangeHandlerMode.DOCUMENT_DESCRIPTION, this)

        findViewById<TextInputEditText>(R.id.edTitle).addTextChangedListener(
            FinishButtonTextWatcher(this)
        )

        findViewById<ImageView>(R.id.actToolbarBackIcon).setOnClickListener(this)
        findViewById<TextView>(R.id.btnFinish).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
    }

    /**
     * Back goes through onBackPressed and Cancel calls finish. Neither path sets a result here, so
     * the caller gets RESULT_CANCELED unless a result was already set.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.actToolbarBackIcon -> {
                onBackPressed()
            }
            R.id.tvCancel -> {
                finish()
            }
            R.id.btnFinish -> {
                // The request takes the description first and the title second. Both are read as
                // plain text, with no trimming or validation in this method.
                description = findViewById<EditText>(R.id.edDescription).text.toString()
                // The progress bar is shown before subscribing; HideProgressAction is passed as
                // the completion callback.
                findViewById<ProgressBar>(R.id.pbAddDocument).visibility = View.VISIBLE
                val createFolderRequest = CreateFolderRequest(
                    description,
                    findViewById<TextInputEditText>(R.id.edTitle).text.toString()
                )
                try {
                    // The four arguments are RxJava's onNext, onError, onComplete and onSubscribe
                    // callbacks, with an empty consumer for onSubscribe. The try catches only
                    // exceptions thrown while calling createFolder or subscribing; errors emitted
                    // by the stream go to ShowErrorConsumer.
                    documentsViewModel.createFolder(createFolderRequest).subscribe(
                        CreateFolderConsumer(this),
                        ShowErrorConsumer(this), HideProgressAction(this),
                        Functions.emptyConsumer()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Recolours one field's border, and for the title also its hint, as focus enters or leaves.
     * The mode picks which field an instance serves, and the activity reference gives access to
     * the private backgrounds.
     */
    class FocusChangeHandler(
        private val mode: FocusChangeHandlerMode,
        private val activity: AddNewFolderActivity
    ) : View.OnFocusChangeListener {

        enum class FocusChangeHandlerMode {
            DOCUMENT_TITLE, DOCUMENT_DESCRIPTION
        }

        /**
         * On gaining focus it uses colorPrimary when primary_color is empty, and otherwise the
         * parsed colour, or dark grey if parsing fails. On losing focus only the stroke returns to
         * border grey; for the title, the hint colour set on focus stays as it is.
         */
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            when (mode) {
                FocusChangeHandlerMode.DOCUMENT_TITLE -> {
                    if (hasFocus) {

                        if (AppApplication.sharedPref.getString("primary_color", "")!!.isEmpty()) {
                            activity.findViewById<TextInputLayout>(R.id.tl_title).hintTextColor =
                                ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary))
                            activity.titleBackground.setStroke(
                                4,
                                ContextCompat.getColor(activity, R.color.colorPrimary)
                            )
                        } else {
                            activity.findViewById<TextInputLayout>(R.id.tl_title).hintTextColor =
                                ColorStateList.valueOf(
                                    try {
                                        Color.parseColor(
                                            AppApplication.sharedPref.getString(
                                                "primary_color",
                                                ""
                                            )
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ContextCompat.getColor(activity, R.color.color_dark_grey)
                                    }
                                )
                            activity.titleBackground.setStroke(
                                4,
                                try {
                                    Color.parseColor(
                                        AppApplication.sharedPref.getString(
                                            "primary_color",
                                            ""
                                        )
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ContextCompat.getColor(activity, R.color.color_dark_grey)
                                }
                            )
                        }
                    } else {
                        activity.titleBackground.setStroke(
                            4,
                            ContextCompat.getColor(activity, R.color.color_ed_border_grey)
                        )
                    }
                }
                FocusChangeHandlerMode.DOCUMENT_DESCRIPTION -> if (hasFocus) {

                    if (AppApplication.sharedPref.getString("primary_color", "")!!.isEmpty()) {
                        activity.descriptionBackground.setStroke(
                            4,
                            ContextCompat.getColor(activity, R.color.colorPrimary)
                        )
                    } else {
                        activity.descriptionBackground.setStroke(
                            4,
                            try {
                                Color.parseColor(
                                    AppApplication.sharedPref.getString(
                                        "primary_color",
                                        ""
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ContextCompat.getColor(activity, R.color.color_dark_grey)
                            }
                        )
                    }
                } else {
                    activity.descriptionBackground.setStroke(
                        4,
                        ContextCompat.getColor(activity, R.color.color_ed_border_grey)
                    )
                }
            }
        }
    }

    /**
     * Acts only on RESULT_OK with non-null data for folderRequestCode. If the returned intent
     * holds is_update_category set to true, the flag is copied onto this activity's own launching
     * intent and returned as its result, and the activity finishes. A false flag or a missing
     * extra leaves the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == folderRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("is_update_category")) {
                val isUpdate = data.getBooleanExtra("is_update_category", false)
                if (isUpdate) {
                    intent.putExtra("is_update_category", isUpdate)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}
