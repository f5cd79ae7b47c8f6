/*
 * Callback the onboarding pages use to report a button's string code.
 */
package app.onboarding

interface OnSwitchListener {
    fun onSwitch(value: String)
}
