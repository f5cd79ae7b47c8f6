/*
 * Thin wrappers over the app's shared preferences. Writes use apply(), so they are asynchronous,
 * and null Boolean arguments throw at the !! unwrap.
 */
package app.dialog

import com.melnerex.zalvarix.common.AppApplication

fun getStringPreference(key: String, defValue: String): String {
    return AppApplication.getSharedPref().getString(key, defValue)!!
}

fun getBooleanPreference(key: String, defValue: Boolean?): Boolean {
    return AppApplication.getSharedPref().getBoolean(key, defValue!!)
}

fun setBooleanPreference(key: String, value: Boolean?) {
    val editor = AppApplication.getSharedPref().edit()
    editor.putBoolean(key, value!!)
    editor.apply()
}

fun logKeyValue(key: String, value: String) {
    val editor = AppApplication.getSharedPref().edit()
    editor.putString(key, value)
    editor.apply()
}
