/*
 * Builds and shows app dialogs of two kinds: platform AlertDialogs with the app name as a fallback
 * title and a fixed window animation, and custom-layout Dialogs whose buttons are tinted from the
 * "primary_color" preference. Each custom-layout helper stores its new Dialog in the shared
 * top-level dialog field before showing it. DismissDialogClickListener closes whatever that field
 * holds, so only the most recently built custom dialog can be closed through it.
 * showTwoButtonDialog defers display through DialogShowTask, while the other helpers call show()
 * at once.
 */
@file:JvmName("DialogUtilsKt")

package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication

// Custom dialog most recently created by the helpers below
lateinit var dialog: Dialog

/**
 * Returns the dialog before it is visible, because display is posted to the decor view's queue.
 * DialogShowTask then skips it if the activity is finishing or destroyed by that time.
 */
fun showTwoButtonDialog(
    activity: AppCompatActivity, title: String, message: String,
    positiveText: String, negativeText: String,
    onPositiveClick: DialogInterface.OnClickListener,
    onNegativeClick: DialogInterface.OnClickListener

): AlertDialog {
    val alertDialog = AlertDialog.Builder(
        activity
    ).create()
    // An empty title falls back to the app_name string, so both branches leave the dialog with
    // title text.
    if (title.isNotEmpty()) {
        alertDialog.setTitle(title)
    } else {
        alertDialog.setTitle(activity.getString(R.string.app_name))
    }
    // If the window or its attributes were null, the animation is skipped rather than throwing.
    alertDialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
    alertDialog.setMessage(message)
    alertDialog.setButton(
        AlertDialog.BUTTON_POSITIVE, positiveText, onPositiveClick
    )
    alertDialog.setButton(
        AlertDialog.BUTTON_NEGATIVE, negativeText, onNegativeClick
    )
    // Back presses and outside taps do nothing, so the dialog closes only through its two buttons.
    alertDialog.setCancelable(false)
    // Posting lets the activity finish its current work first, and the task rechecks the activity
    // state before show().
    activity.window.decorView.post(DialogShowTask(activity, alertDialog))
    return alertDialog
}

/**
 * Gives a single OK button, labelled with txt_ok, whose listener only dismisses.
 */
fun showOkDialog(_context: Context, title: String, message: String) {
    val positiveBtnText: String = _context.getString(R.string.txt_ok)
    val positiveBtnClick: DialogInterface.OnClickListener = DialogDismissClickListener
    showOkDialog(_context, title, message, positiveBtnText, positiveBtnClick)
}


fun showOkDialog(
    _context: Context, title: String, _message: String, _positiveText: String
    , _onPositiveClick: DialogInterface.OnClickListener
) {
    val alertDialog = AlertDialog.Builder(
        _context
    ).create()
    // Window attributes are edited in place, and the dialog picks up the animation when it is
    // shown.
    val window = alertDialog.window!!
    val wlp = window.attributes

    wlp.windowAnimations = R.style.DialogAnimation

    if (title.isNotEmpty()) {
        alertDialog.setTitle(title)
    } else {
        alertDialog.setTitle(_context.getString(R.string.app_name))
    }
    alertDialog.setMessage(_message)
    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, _positiveText, _onPositiveClick)

    alertDialog.setCancelable(false)
    // Shown immediately, unlike showTwoButtonDialog, with no check on the activity state.
    alertDialog.show()

    // getButton returns the button views only after show() has built them, so colouring must
    // follow show().
    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        .setTextColor(ContextCompat.getColor(_context, R.color.color_black))

    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        .setTextColor(ContextCompat.getColor(_context, R.color.color_black))
}

fun showDeleteDialog(
    activity: Activity,
    dialog_description: String,
    btn_yes: String,
    btn_no: String,
    onButtonClick: View.OnClickListener,
    onButtonClick_: View.OnClickListener
) {

    // Replaces the shared dialog reference. An earlier custom dialog stays open but can no longer
    // be reached through it.
    dialog = Dialog(activity!!, R.style.Theme_AppCompat_Light_Dialog_Alert)
    // Must come before setContentView, since window features cannot be requested once content has
    // been added.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // The dialog takes the full screen width, and its height fits the layout.
    dialog.window!!.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    dialog.setCancelable(true)
    dialog.setContentView(R.layout.custom_alert_delete_design)
    // A transparent window background means only the layout's own background is drawn.
    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // Each view must exist in the layout with the right type, otherwise the !! throws.
    val btnYes = (dialog.findViewById<View>(R.id.btnYes) as? TextView)!!
    val btnNo = (dialog.findViewById<View>(R.id.btnNo) as? TextView)!!
    val tvDescription = (dialog.findViewById<View>(R.id.tvDescription) as? TextView)!!

    var color = 0
    // For example, a stored "#336699" parses to 0xFF336699 (opaque). A missing or unparsable value
    // throws, and the catch uses color_dark_grey instead.
    try {
        color = Color.parseColor(
            AppApplication.getSharedPref().getString("primary_color", "")
        )
    } catch (e: Exception) {
        e.printStackTrace()
        color = ContextCompat.getColor(activity, R.color.color_dark_grey)
    }

    btnYes.setBackgroundTintList(ColorStateList.valueOf(color!!))
    // Repeats the lookup above, giving the no button the same tint source as the yes button.
    var colorCode = 0
    try {
        colorCode = Color.parseColor(
            AppApplication.getSharedPref().getString("primary_color", "")
        )
    } catch (e: Exception) {
        e.printStackTrace()
        colorCode = ContextCompat.getColor(activity, R.color.color_dark_grey)
    }
    btnNo.setBackgroundTintList(ColorStateList.valueOf(colorCode!!))
    // Empty arguments keep the text defined in the layout.
    if (!TextUtils.isEmpty(dialog_description)) {
        tvDescription.text = dialog_description
    }
    if (!TextUtils.isEmpty(btn_yes)) {
        btnYes.text = btn_yes
    }
    if (!TextUtils.isEmpty(btn_no)) {
        btnNo.text = btn_no
    }
    // The caller's listener is not wrapped, so it must close the dialog itself, for example
    // through the shared dialog field.
    btnYes.setOnClickListener(onButtonClick)

    // The "no" button only closes the dialog
    btnNo.setOnClickListener(DismissDialogClickListener)
    dialog.show()

}


fun showIconDialog(
    activity: Activity,
    icon_color: String,
    dialog_title: String,
    dialog_description: String,
    btn_text: String,
    onButtonClick: View.OnClickListener
) {
    // Uses the same window setup as showDeleteDialog, but with the single-button icon layout.
    dialog = Dialog(activity!!, R.style.Theme_AppCompat_Light_Dialog_Alert)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.window!!.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    dialog.setCancelable(true)
    dialog.setContentView(R.layout.custom_alert_dialog_design)
    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    val gotItBtn = (dialog.findViewById<View>(R.id.gotItBtn) as? TextView)!!
    val ivRight = (dialog.findViewById<View>(R.id.ivRight) as? ImageView)!!
    val tvTitle = (dialog.findViewById<View>(R.id.tvTitle) as? TextView)!!
    val tvDescription = (dialog.findViewById<View>(R.id.tvDescription) as? TextView)!!
    // The tint has three outcomes: no stored colour gives colorPrimary, an unparsable one gives
    // color_dark_grey, and a valid one is used as is.
    if (!TextUtils.isEmpty(
            AppApplication.getSharedPref().getString("primary_color", "")
        )
    ) {
        var colorCode = 0
        try {
            colorCode = Color.parseColor(
                AppApplication.getSharedPref().getString("primary_color", "")
            )
        } catch (e: Exception) {
            e.printStackTrace()
            colorCode = ContextCompat.getColor(activity, R.color.color_dark_grey)
        }
        gotItBtn.setBackgroundTintList(ColorStateList.valueOf(colorCode!!))
    } else {
        gotItBtn.setBackgroundTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    activity,
                    R.color.colorPrimary
                )
            )
        )
    }
    // Matching is exact and case-sensitive. Any other value, for example "Green", leaves the
    // layout's default icon visible.
    if (icon_color == "green") {
        ivRight.setImageDrawable(activity.getDrawable(R.drawable.ic_green_right))
    } else if (icon_color == "red") {
        ivRight.setImageDrawable(activity.getDrawable(R.drawable.ic_red_close))
    } else if (icon_color == "black") {
        ivRight.visibility = View.GONE
    }
    if (!TextUtils.isEmpty(dialog_title)) {
        tvTitle.text = dialog_title
    }
    if (!TextUtils.isEmpty(dialog_description)) {
        tvDescription.text = dialog_description
    }

    if (!TextUtils.isEmpty(btn_text)) {
        gotItBtn.text = btn_text
    }

    // The button only runs the caller's listener. Closing is left to that listener or to a back
    // press or outside tap, since the dialog is cancelable.
    gotItBtn.setOnClickListener(onButtonClick)
    dialog.show()

}


fun showIconDialogWithCancel(
    activity: Activity,
    icon_color: String,
    dialog_title: String,
    dialog_description: String,
    btn_text: String,
    onButtonClick: View.OnClickListener,
    isCrossDisplay: String,
    onCancelClick: View.OnClickListener
) {
    // Same as showIconDialog, plus a cross icon whose visibility and click handler are set below.
    dialog = Dialog(activity!!, R.style.Theme_AppCompat_Light_Dialog_Alert)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.window!!.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    dialog.setCancelable(true)
    dialog.setContentView(R.layout.custom_alert_dialog_design)
    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    val gotItBtn = (dialog.findViewById<View>(R.id.gotItBtn) as? TextView)!!
    val ivRight = (dialog.findViewById<View>(R.id.ivRight) as? ImageView)!!
    val tvTitle = (dialog.findViewById<View>(R.id.tvTitle) as? TextView)!!
    val tvDescription = (dialog.findViewById<View>(R.id.tvDescription) as? TextView)!!
    // Unlike the views above, this is a plain cast, so a missing or mistyped view throws here.
    val ivCancel = dialog.findViewById<View>(R.id.ivCancel) as ImageView
    // Only the exact string "Yes" shows the cross. "No", "yes" or any other value hides it.
    if (isCrossDisplay == "No") {
        ivCancel.visibility = View.GONE
    } else if (isCrossDisplay == "Yes") {
        ivCancel.visibility = View.VISIBLE
    } else {
        ivCancel.visibility = View.GONE
    }
    if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("primary_color",""))) {
        var colorCode = 0
        try {
            colorCode = Color.parseColor(
                AppApplication.getSharedPref().getString("primary_color", "")
            )
        } catch (e: Exception) {
            e.printStackTrace()
            colorCode = ContextCompat.getColor(activity, R.color.color_dark_grey)
        }
        gotItBtn.setBackgroundTintList(ColorStateList.valueOf(colorCode!!))
    } else {
        gotItBtn.setBackgroundTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    activity,
                    R.color.colorPrimary
                )
            )
        )
    }
    if (icon_color == "green") {
        ivRight.setImageDrawable(activity.getDrawable(R.drawable.ic_green_right))
    } else if (icon_color == "red") {
        ivRight.setImageDrawable(activity.getDrawable(R.drawable.ic_red_close))
    } else if (icon_color == "black") {
        ivRight.visibility = View.GONE
    }
    if (!TextUtils.isEmpty(dialog_title)) {
        tvTitle.text = dialog_title
    }
    if (!TextUtils.isEmpty(dialog_description)) {
        tvDescription.text = dialog_description
    }

    if (!TextUtils.isEmpty(btn_text)) {
        gotItBtn.text = btn_text
    }

    gotItBtn.setOnClickListener(onButtonClick)
    // Clicking the cross runs onCancelClick only and does not dismiss the dialog on its own.
    ivCancel.setOnClickListener(onCancelClick)
    dialog.show()

}
