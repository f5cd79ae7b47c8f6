package com.melnerex.zalvarix.common

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.util.Calendar
import java.util.Locale

/**
 * Date field of the appointment form. It is not typed into: a tap opens a date picker starting
 * today, and the picked day is shown as yyyy-MM-dd, the form the server takes dates in. Click
 * listeners set on it still run after the picker opens.
 */
class CustomDatePicker(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    init {
        // Not focusable, so no keyboard or cursor appears and a tap goes to performClick.
        isFocusable = false
        isClickable = true
    }

    override fun performClick(): Boolean {
        val today = Calendar.getInstance()
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day))
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        // Days before today cannot be picked.
        dialog.datePicker.minDate = today.timeInMillis
        dialog.show()
        return super.performClick()
    }
}
