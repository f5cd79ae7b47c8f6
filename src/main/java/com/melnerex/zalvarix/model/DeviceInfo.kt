/*
 * Gathers device and app details when constructed: the Android ID, the app label and version name
 * from the package manager, the OS release, model, manufacturer and SDK level. The development and
 * platform fields get fixed values. deviceToken and deviceType stay null for the caller to set.
 */
package com.melnerex.zalvarix.model

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import com.zalvarix.realtyonegroup.R

class DeviceInfo(_context: Context) {
    var deviceToken: String? = null
    var deviceType: String? = null
    var deviceUDID: String
    var appName: String? = null
    var appVersion: String? = null
    var deviceSystemVersion: String
    var deviceModel: String
    var deviceName: String
    var development: String
    var platformType: String
    var os: String? = null

    init {
        deviceUDID = Settings.Secure.getString(_context.contentResolver, Settings.Secure.ANDROID_ID)
        try {
            appName =
                _context.getString(_context.packageManager.getPackageInfo(_context.packageName, 0).applicationInfo.labelRes)
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package lookup fails, the label falls back to the app_name string resource.
            appName = _context.getString(R.string.app_name)
            e.printStackTrace()
        }
        try {
            appVersion =
                _context.packageManager.getPackageInfo(_context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // appVersion stays null when the package lookup fails.
            e.printStackTrace()
        }
        deviceSystemVersion = Build.VERSION.RELEASE
        deviceModel = Build.MODEL
        // deviceName holds the manufacturer, not a name the user set.
        deviceName = Build.MANUFACTURER
        development = "sandbox"
        platformType = "Android"
        // The API level as text; for example, SDK_INT 33 gives "33".
        os = Build.VERSION.SDK_INT.toString()
    }
}
