/*
 * Declares a single onDone hook that signals an operation has finished.
 */
package app.registration

interface CompletionCallback {
    fun onDone()
}
