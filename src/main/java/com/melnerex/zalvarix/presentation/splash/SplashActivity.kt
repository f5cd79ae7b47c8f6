/*
 * Starts the app: it logs the SHA-1 fingerprints of the package's signing certificates, keeps the
 * status bar shown, and stores the "Notification" and "screen" extras. After
 * splashViewModel.splashDelay it runs FirstLaunchCheckTask on the main thread, and
 * NavigationConsumer reacts to what navigationSubject emits. At the same time it starts
 * DefaultOfficeLoader on a new thread, checks that the user exists, and, when logged in, fetches
 * the office and realtor names. Each subscription is wrapped so that a synchronous exception is
 * logged and does not stop the rest of onCreate.
 */
package com.melnerex.zalvarix.presentation.splash

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.WindowManager

import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.CheckUserExistanceResponse

import app.splash.loader.DefaultOfficeLoader
import app.splash.loader.FirstLaunchCheckTask
import app.splash.loader.NavigationConsumer
import app.splash.loader.OfficeNameConsumer
import app.splash.loader.OfficeNameErrorConsumer
import app.splash.loader.RealtorNameConsumer
import app.splash.loader.RealtorNameErrorConsumer
import app.splash.loader.SplashViewModel
import app.splash.loader.UserExistenceConsumer as UserCheckConsumer
import app.splash.loader.TripsErrorConsumer as UserCheckErrorConsumer
import app.base.BaseActivity
import app.dialog.showOkDialog

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class SplashActivity : BaseActivity(), BaseActivity.ErrorListener {
    /**
     * Holds the launch intent's extras, or "" when they are absent.
     */
    var notification: String = ""
    var screenExtra: String = ""
    lateinit var splashViewModel: SplashViewModel
    lateinit var checkUserExistanceResponse:CheckUserExistanceResponse
    var blankText: String? = ""
    var pendingExtra:String =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)


        // The three catches log the failure, so a missing package or hash algorithm never stops
        // the splash screen.
        try {
            val info = packageManager.getPackageInfo(
                "com.zalvarix.realtyonegroup",
                64
            )
            // A SHA-1 digest is 20 bytes, so each signature gives 40 hex digits joined by 19
            // colons.
            for (signature in info.signatures) {
                val sha1: MessageDigest = MessageDigest.getInstance("SHA1")
                sha1.update(signature.toByteArray())
                val digest: ByteArray = sha1.digest()
                val hexString = StringBuilder()
                for ((index, aDigest) in digest.withIndex()) {
                    // A colon goes before every byte except the first.
                    if (index != 0) hexString.append(":")
                    // The mask undoes sign extension: byte -1 becomes 255, giving "ff" and not
                    // "ffffffff".
                    val appendString = Integer.toHexString(0xFF and aDigest.toInt())
                    // Pads single digits, so byte 10 gives "0a" and every byte takes two
                    // characters.
                    if (appendString.length == 1) hexString.append("0")
                    hexString.append(appendString)
                }
                val sha1Key = hexString.toString()
                // The same fingerprint is logged under two tags.
                Log.e("Relocator", "SHA1 :: $sha1Key")
                Log.e("SHA1", sha1Key)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("Relocator", "name not found $e")
        } catch (e: NoSuchAlgorithmException) {
            Log.e("Relocator", "no such an algorithm $e")
        } catch (e: Exception) {
            Log.e("Relocator", "exception ${e.message}")
        }

        // keep the status bar visible
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        if (intent != null && intent.hasExtra("Notification")) {
            notification = intent.getStringExtra("Notification")!!
        }
        if (intent != null && intent.hasExtra("screen")) {
            screenExtra = intent.getStringExtra("screen")!!
        }
        splashViewModel = SplashViewModel()

        // The Handler uses the main looper, so the task cannot run before onCreate returns and the
        // navigation subscriber below is attached.
        Handler().postDelayed(
            FirstLaunchCheckTask(splashViewModel),
            splashViewModel.splashDelay
        )
        splashViewModel.navigationSubject.subscribe(NavigationConsumer(this))

        // Runs on a separate thread, in parallel with the user check and the timer.
        Thread(DefaultOfficeLoader).start()
        try {
            splashViewModel.checkUserExistance().subscribe(UserCheckConsumer(this),
                UserCheckErrorConsumer(this))
        } catch (e: Exception) {
            Log.e("Relocator", "getTripsFromLocalDB ${e.message}")
        }


        // Defaults to false, so office and realtor names are fetched only after a stored login.
        // Each fetch has its own try, so one failure does not skip the other.
        if (AppApplication.getSharedPref().getBoolean("isLoggedIn", false)) {
            try {
                splashViewModel.getOfficeName()
                    .subscribe(OfficeNameConsumer(this), OfficeNameErrorConsumer(this))
            } catch (e: Exception) {
                Log.e("Relocator", "getOfficeName ${e.message}")
            }

            try {
                splashViewModel.getRealtorName()
                    .subscribe(RealtorNameConsumer(this), RealtorNameErrorConsumer(this))
            } catch (e: Exception) {
                Log.e("Relocator", "getrealtorName ${e.message}")
            }

        }
    }
    companion object {
        @JvmStatic
        fun handleError(activity: SplashActivity, throwable: Throwable) {
            try {
                val msg: String? = activity.handleError(throwable, activity, activity)
                // An empty message shows nothing; any other message appears in an OK dialog with
                // an empty title.
                if (msg == "") {
                } else if (msg != "") {
                    showOkDialog(activity,"", msg!!)
                }


            } catch (e: Exception) {
                Log.e("Relocator", e.message.toString())
            }

        }
    }

    /**
     * Only delegates and does not call setIntent, so intent still returns the launching intent and
     * the extras are not read again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }


}
