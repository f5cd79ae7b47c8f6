/*
 * A shared base screen that other activities extend. In onCreate it builds two non-cancelable,
 * title-less progress dialogs: the primary one is tinted from the stored "primary_color"
 * preference, and the secondary one is always navy. The show and dismiss helpers check null and
 * isShowing, so calls made before onCreate do nothing and repeated calls are harmless. Back
 * navigation pops the fragment back stack before leaving the activity. handleError turns network
 * and HTTP failures into a message, or sends the user to another screen through logoutAndRestart
 * or showNoInternet; both of those finish this activity.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.content.res.ColorStateList
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.data.dao.ClearSelectedBrandDaoImpl
import app.dialog.logKeyValue
import app.dialog.setBooleanPreference
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.APIError
import com.melnerex.zalvarix.presentation.errors.NoInternetActivity
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * Open so that screens can inherit the dialogs, toolbar helpers and error mapping.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Set only by setupToolbar; reading it before that call succeeds throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    /**
     * Null until onCreate runs, which is why every helper null-checks it before use.
     */
    private var progressDialog: Dialog? = null
    private var secondaryProgressDialog: Dialog? = null

    /**
     * Request code 13 with RESULT_OK starts this activity again with the intent that launched it;
     * any other code or result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 13 && resultCode == RESULT_OK) {
            if (requestCode == 13 && resultCode == RESULT_OK) {
                startActivity(getIntent())
            }
        }
    }

    /**
     * Each back press pops one fragment entry; only an empty back stack falls through to the
     * default behaviour, which leaves the activity.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setup progress dialog
        progressDialog = Dialog(this, R.style.MyTheme)
        progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setContentView(R.layout.progress)
        // getString with an empty default never returns null here, so the !! cannot throw; a
        // missing or empty value uses colorPrimary instead.
        if (!TextUtils.isEmpty(AppApplication.sharedPref.getString("primary_color", "")!!)) {
                val defaultColor = ContextCompat.getColor(this, R.color.color_dark_grey)
                // A stored value that Color.parseColor rejects, such as "abc", throws
                // IllegalArgumentException and falls back to color_dark_grey; "#FF5722" parses and
                // tints the spinner.
                val color = try {
                    Color.parseColor(AppApplication.sharedPref.getString("primary_color", "")!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    defaultColor
                }
                (progressDialog!!.findViewById<View>(R.id.appProgressBar) as ProgressBar).indeterminateTintList =
                    ColorStateList.valueOf(
                        color
                    )
            } else {
                (progressDialog!!.findViewById<View>(R.id.appProgressBar) as ProgressBar).indeterminateTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary))
            }
        // The secondary spinner ignores the color preferences and always uses navy_blue.
        secondaryProgressDialog = Dialog(this, R.style.MyTheme)
        secondaryProgressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        secondaryProgressDialog!!.setCancelable(false)
        secondaryProgressDialog!!.setContentView(R.layout.progress)
        (secondaryProgressDialog!!.findViewById<View>(R.id.appProgressBar) as ProgressBar).indeterminateTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.navy_blue))
    }

    /**
     * The flags NEW_TASK plus CLEAR_TASK make the login screen the only activity in a fresh task,
     * so back cannot return to signed-in screens. Preferences and the in-memory AppUtils fields
     * are reset before the switch.
     */
    fun logoutAndRestart(context: Context) {
        val intent = Intent(this, LoginorSignUpActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        setBooleanPreference("appInstalledFirstTime", true)
        setBooleanPreference("isLoggedIn", false)
        logKeyValue("accessToken", "")
        logKeyValue("primary_color", "")
        logKeyValue("secondary_color", "")
        logKeyValue("destination_full_address_location", "")
        AppUtils.postalCode = ""
        AppUtils.cityName = ""
        // The database cleanup runs on its own thread so it stays off the main thread; it is not
        // joined, so the login screen may start before it finishes.
        Thread(ClearCacheTask).start()
        AppUtils.emailAddress = ""
        AppUtils.phoneNumber = ""
        AppUtils.sessionToken = ""
        AppUtils.deviceId = ""
        startActivity(intent)
        finish()
    }

    /**
     * Any failure, including a layout without R.id.toolbar, is only logged under "RelocatorApp".
     */
    fun setupToolbar(): Toolbar {

        try {
            toolbar = (findViewById<View>(R.id.toolbar) as? Toolbar)!!
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        } catch (exp: Exception) {
            Log.e("RelocatorApp", exp.toString())
        }
        return toolbar
    }

    //Method to setup back-icon for toolbar
    fun setupBackIcon(): ImageView {
        // Requires the layout to contain actToolbarBackIcon. A click sets RESULT_OK before
        // leaving, so a caller's onActivityResult sees success.
        val backIcon = findViewById<ImageView>(R.id.actToolbarBackIcon)
        backIcon.visibility = View.VISIBLE
        findViewById<View>(R.id.actToolbarBackIcon)
            .setOnClickListener {
                setResult(RESULT_OK)
                navigateBack()
            }
        return findViewById(R.id.actToolbarBackIcon)
    }

    //Method to set title-text for toolbar
    fun setTitleText(title: String): TextView {
         // Requires actToolbarTitleText in the current layout; the view is made visible before its
         // text is set, and the same view is returned.
         val toolbarTitle = findViewById<TextView>(R.id.actToolbarTitleText)
        toolbarTitle.visibility = View.VISIBLE
         findViewById<TextView>(R.id.actToolbarTitleText).text = title
        return findViewById<TextView>(R.id.actToolbarTitleText)
    }
    /**
     * Puts the extra under "intent_no_internet" and finishes this activity, so backing out of the
     * no-internet screen does not return here.
     */
    fun showNoInternet(extra: String) {
        val intent = Intent(this, NoInternetActivity::class.java)
        intent.putExtra("intent_no_internet", extra)
        startActivity(intent)
        finish()
    }

    /**
     * 401 returns "" after logging out; 404 returns a fixed not-found message; 400 returns the
     * message parsed from the body as APIError; 500 opens the no-internet screen and returns "".
     * Any other HTTP code returns str_server_error. Connection and unknown-host errors, or other
     * errors with no message, open the no-internet screen. An exception raised while mapping, such
     * as a malformed 400 body, returns that exception's message.
     */
    fun handleError(e: Throwable, context: Context, listener: ErrorListener): String {
        var errorString = ""
        try {
            if (e is retrofit2.HttpException) {
                if (e.code() == 401) {
                    errorString = ""
                    logoutAndRestart(context)
                } else if (e.code() == 404) {
                    errorString = "Requested page is not found"
                } else if (e.code() == 400) {
                    // The OkHttp error body can be read only once, so this parse consumes it.
                    val gson = AppApplication.gson
                    val api_error = gson.fromJson(
                        e.response()?.errorBody()!!.string(),
                        APIError::class.java
                    )
                    errorString = api_error.message
                } else if (e.code() == 500) {
                    showNoInternet(getString(R.string.str_no_internet))
                } else {
                    // For HTTP codes other than 401, 404, 400 and 500, this evaluates to the
                    // generic server-error string.
                    errorString = if ("" == "") {
                        context.getString(R.string.str_server_error)
                    } else {
                        ""
                    }
                }
            } else if (e is ConnectException
                || e is UnknownHostException
            ) {
                showNoInternet(getString(R.string.str_no_internet))
            } else {
                errorString = e.localizedMessage ?: ""
                if (errorString == "") {
                    showNoInternet(getString(R.string.str_no_internet))
                }
            }
        } catch (e: Exception) {
            errorString = e.localizedMessage ?: ""
        }
        return errorString
    }

    /**
     * There is no show counter, so a single dismiss hides the dialog no matter how many times show
     * was called.
     */
    fun showProgressDialog() {
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Same guard as the primary dialog; the two dialogs are independent and can both be showing.
     */
    fun showSecondaryProgressDialog() {
        if (secondaryProgressDialog != null && !secondaryProgressDialog!!.isShowing) {
            secondaryProgressDialog!!.show()
        }
    }

    fun dismissSecondaryProgressDialog() {
        if (secondaryProgressDialog != null && secondaryProgressDialog!!.isShowing) {
            secondaryProgressDialog!!.dismiss()
        }
    }

    /**
     * Runs on every destroy, including recreation after a configuration change unless the activity
     * handles that change itself, so temp_image and temp_title do not survive it.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppApplication.sharedPref.edit()
            .putString("temp_image", "")
            .apply()
        AppApplication.sharedPref.edit()
            .putString("temp_title", "")
            .apply()
    }
    /**
     * Mirrors onBackPressed, but calls super.onBackPressed directly, so a subclass's onBackPressed
     * override is bypassed.
     */
    fun navigateBack() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Singleton Runnable that casts the DAO to ClearSelectedBrandDaoImpl, so another DAO type
     * throws ClassCastException; it runs on whatever thread calls run.
     */
    internal object ClearCacheTask : Runnable {
        override fun run() {
            run {
                (AppApplication.appDatabase.clearSelectedBrandDao() as ClearSelectedBrandDaoImpl).clearSelectedBrands()
            }
        }
    }


    /**
     * Declares no methods, so any object satisfies handleError's listener parameter.
     */
    interface ErrorListener {
    }
}
