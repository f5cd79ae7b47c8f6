/*
 * Callback for a status change carrying a boolean flag and a nullable type.
 */
package app.vendor.request

interface StatusListener {
    fun onStatusChanged(status: Boolean, type: String?)
}
