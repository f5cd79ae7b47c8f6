/*
 * Parcelable whose toggled flag callers can set through setToggled.
 */
package app.checklist

import android.os.Parcelable

interface ToggleableParcel : Parcelable {
    fun setToggled(toggled: Boolean)
}
