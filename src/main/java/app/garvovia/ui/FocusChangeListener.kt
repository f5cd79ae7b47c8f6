/*
 * Recolors either the deductible field or the paying field of a HomeInsuranceFragment as focus
 * moves into or out of it. The mode value picks which pair of host views is touched: 0 for
 * deductibleLayout and deductibleBorder, 1 for payingLayout and payingBorder. On focus gain, the
 * hint and a 4-pixel border stroke take the "primary_color" string from shared preferences, parsed
 * with Color.parseColor. A value that fails to parse falls back to color_dark_grey, and an empty
 * stored value uses colorPrimary instead. On focus loss only the border returns to
 * color_ed_border_grey, so the listener must be attached after the host has assigned its lateinit
 * border fields, as onViewCreated does.
 */
package app.garvovia.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication

/**
 * One instance is made per field, with mode fixed at construction. The host supplies the views and
 * the Context for color lookups, so requireContext() throws IllegalStateException if focus changes
 * while the fragment is detached.
 */
class FocusChangeListener(
    private val mode: Int,
    private val host: HomeInsuranceFragment
) : View.OnFocusChangeListener {
    /**
     * The v argument is ignored: the target views come from mode, not from the view whose focus
     * changed.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Any mode other than 0 or 1 ends in a thrown NullPointerException.
        when (mode) {
            0 -> {
                if (hasFocus) {
                    val sharedColor =
                        AppApplication.sharedPref.getString("primary_color", "")!!
                    // The preference is read again on every focus gain, so a changed primary color
                    // applies the next time the field is focused. For example, "#1E88E5" colors
                    // both hint and border that blue, while a string Color.parseColor rejects logs
                    // its stack trace and gives dark grey.
                    if (sharedColor.isNotEmpty()) {
                        val colorHint = ColorStateList.valueOf(
                            run {
                                val sharedColor =
                                    AppApplication.sharedPref.getString("primary_color", "")!!
                                try {
                                    Color.parseColor(sharedColor)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ContextCompat.getColor(host.requireContext(), R.color.color_dark_grey)
                                }
                            }
                        )
                        // The hint color is set only on focus gain; losing focus leaves the hint
                        // as it was and resets only the stroke.
                        host.deductibleLayout.setHintTextColor(colorHint)
                        val colorBorder = run {
                            val sharedColor =
                                AppApplication.sharedPref.getString("primary_color", "")!!
                            try {
                                Color.parseColor(sharedColor)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ContextCompat.getColor(host.requireContext(), R.color.color_dark_grey)
                            }
                        }
                        // GradientDrawable.setStroke takes the width in pixels, and 4 matches the
                        // width onViewCreated gives the border initially.
                        host.deductibleBorder.setStroke(4, colorBorder)
                    } else {
                        host.deductibleLayout.setHintTextColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    host.requireContext(),
                                    R.color.colorPrimary
                                )
                            )
                        )
                        host.deductibleBorder.setStroke(
                            4,
                            ContextCompat.getColor(host.requireContext(), R.color.colorPrimary)
                        )
                    }
                } else {
                    // Focus loss restores the grey border that onViewCreated sets at start.
                    host.deductibleBorder.setStroke(
                        4,
                        ContextCompat.getColor(
                            host.requireContext(),
                            R.color.color_ed_border_grey
                        )
                    )
                }
            }

            // Mirrors mode 0 step for step, but styles payingLayout and payingBorder.
            1 -> {
                if (hasFocus) {
                    val sharedColor =
                        AppApplication.sharedPref.getString("primary_color", "")!!
                    if (sharedColor.isNotEmpty()) {
                        host.payingLayout.setHintTextColor(
                            ColorStateList.valueOf(
                                run {
                                    val sharedColor =
                                        AppApplication.sharedPref.getString("primary_color", "")!!
                                    try {
                                        Color.parseColor(sharedColor)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ContextCompat.getColor(host.requireContext(), R.color.color_dark_grey)
                                    }
                                }
                            )
                        )
                        host.payingBorder.setStroke(
                            4,
                            run {
                                val sharedColor =
                                    AppApplication.sharedPref.getString("primary_color", "")!!
                                try {
                                    Color.parseColor(sharedColor)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ContextCompat.getColor(host.requireContext(), R.color.color_dark_grey)
                                }
                            }
                        )
                    } else {
                        host.payingLayout.setHintTextColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    host.requireContext(),
                                    R.color.colorPrimary
                                )
                            )
                        )
                        host.payingBorder.setStroke(
                            4,
                            ContextCompat.getColor(host.requireContext(), R.color.colorPrimary)
                        )
                    }
                } else {
                    // As in mode 0, only the border reverts on blur.
                    host.payingBorder.setStroke(
                        4,
                        ContextCompat.getColor(
                            host.requireContext(),
                            R.color.color_ed_border_grey
                        )
                    )
                }
            }

            else -> throw NullPointerException()
        }
    }
}
