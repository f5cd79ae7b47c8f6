/*
 * Single-method contract for anything that can be told to refresh.
 */
package app.registration

interface Refreshable {
    fun refresh()
}
