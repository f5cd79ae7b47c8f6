/*
 * Callback contract that reports whether an operation succeeded, with a message.
 */
package app.settings.registration

interface ResultListener {
    fun onResult(success: Boolean, message: String)
}
