/*
 * Parcelable whose enabled flag callers can set through setEnabled.
 */
package app.checklist

import android.os.Parcelable

interface EnabledParcel : Parcelable {
    fun setEnabled(selected: Boolean)
}
