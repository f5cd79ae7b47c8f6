/*
 * Parcelable whose selected flag callers can set through setSelected.
 */
package app.checklist

import android.os.Parcelable

interface SelectableParcel : Parcelable {
    fun setSelected(selected: Boolean)
}
