/*
 * Shows one of four error panels, chosen from the text passed in intent_no_internet, and lets the
 * user leave the screen. The panel shown belongs to the first of the no-internet, 404,
 * internal-server and 400 strings that the text contains. The refresh labels take the stored
 * primary_color, or colorPrimary when none is stored. Every exit path writes
 * is_no_internet_screen_opened as false. The reload button does this only after finding a
 * connected Wi-Fi or mobile network, while back and the three refresh buttons do it
 * unconditionally.
 */
package com.melnerex.zalvarix.presentation.errors

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity
import app.dialog.getStringPreference
import kotlinx.android.synthetic.main.activity_no_internet.*

class NoInternetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_internet)

        // Back clears the flag and then ends the whole process with System.exit(0), rather than
        // only returning to the previous screen.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val sharedEditor = AppApplication.sharedPref.edit()
                sharedEditor.putBoolean("is_no_internet_screen_opened", false)
                sharedEditor.apply()
                Log.e("HomeShift","NoInternetActivity::BackPressed")
                System.exit(0)
                finish()
            }
        })

        if (intent != null && intent.hasExtra("intent_no_internet")) {
            // Branches are tried in order and only the first match is shown, so a text containing
            // both the no-internet and 404 strings shows only rlNoInternet. When nothing matches,
            // none of these panels is made visible here.
            when {
                intent.getStringExtra("intent_no_internet")
                    .contains(getString(R.string.str_no_internet)) -> {
                    rlNoInternet.visibility = View.VISIBLE
                }
                intent.getStringExtra("intent_no_internet").contains(getString(R.string.str_404)) -> {
                    rl404.visibility = View.VISIBLE
                }
                intent.getStringExtra("intent_no_internet")
                    .contains(getString(R.string.str_internal_server)) -> {
                    rl500.visibility = View.VISIBLE
                }
                intent.getStringExtra("intent_no_internet")
                    .contains(getString(R.string.str_400_here)) -> {
                    rl400.visibility = View.VISIBLE
                }
            }
        }

        // An empty stored value selects colorPrimary for all four labels in the else branch. A
        // non-empty value that cannot be parsed falls back separately for each label.
        if (!TextUtils.isEmpty(getStringPreference("primary_color", ""))) {
            tvReloadPage.setTextColor(
                try {
                    // Color.parseColor throws IllegalArgumentException for text it cannot parse,
                    // and the catch turns that into the fallback color.
                    Color.parseColor(getStringPreference("primary_color", ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            )
            // Each color fallback resolves to the color_dark_grey color.
            tvRefresh.setTextColor(
                try {
                    Color.parseColor(getStringPreference("primary_color", ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            )
            tv500Refresh.setTextColor(
                try {
                    Color.parseColor(getStringPreference("primary_color", ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            )
            tv400Refresh.setTextColor(
                try {
                    Color.parseColor(getStringPreference("primary_color", ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            )
        } else {
            tvReloadPage.setTextColor(
                ContextCompat.getColor(this, R.color.colorPrimary)
            )
            tvRefresh.setTextColor(
                ContextCompat.getColor(this, R.color.colorPrimary)
            )
            tv500Refresh.setTextColor(
                ContextCompat.getColor(this, R.color.colorPrimary)
            )
            tv400Refresh.setTextColor(
                ContextCompat.getColor(this, R.color.colorPrimary)
            )
        }

        tvReloadPage.setOnClickListener {
            val manager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var is3g = false
            var isWifi = false

            // Every network is checked and its connected state is ORed per type, so one connected
            // Wi-Fi network among several disconnected ones still sets isWifi. Networks of any
            // other type count as neither.
            val networks: Array<Network> = manager.allNetworks
            var networkInfo: NetworkInfo?
            for (mNetwork in networks) {
                networkInfo = manager.getNetworkInfo(mNetwork)

                if (networkInfo != null) {
                    if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                        isWifi = isWifi or networkInfo.isConnected
                    }
                    if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                        is3g = is3g or networkInfo.isConnected
                    }
                }
            }

            Log.e("HomeShift", "NetworkStatusExampleWifi connected: $isWifi")
            Log.e("HomeShift", "NetworkStatusExampleMobile connected: $is3g")

            // The screen stays open only when neither type is connected.
            if (!is3g && !isWifi) {
                Toast.makeText(this, "Please turn on the internet", Toast.LENGTH_SHORT).show()
            } else {
                    Toast.makeText(this, "Already on", Toast.LENGTH_SHORT).show()
                    setResult(RESULT_OK)
                    // apply writes to disk asynchronously but updates the in-memory preferences at
                    // once, so the log below already reads false.
                    val sharedEditor = AppApplication.sharedPref.edit()
                    sharedEditor.putBoolean("is_no_internet_screen_opened", false)
                    sharedEditor.apply()
                    Log.e(
                        "HomeShift",
                        "IS_NO_INTERNET_SCREEN_OPENED::${AppApplication.sharedPref.getBoolean("is_no_internet_screen_opened", false)}"
                    )
                    // When this screen is the task's only activity, finishing would leave nothing
                    // behind it, so HomeActivity is started first; otherwise finishing returns to
                    // the activity below.
                    if (isTaskRoot) {
                        startActivity(Intent(this, HomeActivity::class.java))
                        finish()
                    } else {
                        finish()
                    }
            }
        }

        // The refresh buttons do not check connectivity; they only clear the flag, return
        // RESULT_OK to the caller and finish.
        tvRefresh.setOnClickListener {
            setResult(RESULT_OK)
            val sharedEditor = AppApplication.sharedPref.edit()
            sharedEditor.putBoolean("is_no_internet_screen_opened", false)
            sharedEditor.apply()
            finish()
        }

        // The 500 and 400 panels exit the same way as tvRefresh.
        tv500Refresh.setOnClickListener {
            setResult(RESULT_OK)
            val sharedEditor = AppApplication.sharedPref.edit()
            sharedEditor.putBoolean("is_no_internet_screen_opened", false)
            sharedEditor.apply()
            finish()
        }

        tv400Refresh.setOnClickListener {
            setResult(RESULT_OK)
            val sharedEditor = AppApplication.sharedPref.edit()
            sharedEditor.putBoolean("is_no_internet_screen_opened", false)
            sharedEditor.apply()
            finish()
        }
    }
}
