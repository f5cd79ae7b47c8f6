/*
 * A base Fragment that turns request failures into a message or a screen change, resets session
 * data on logout, and owns a full-screen progress dialog tinted with a stored primary color.
 * getErrorMessage branches on the throwable type and the HTTP code. Some branches return text,
 * while others call logoutUser or showNoInternet and return an empty message. showNoInternet sets
 * a shared-preference flag, and getErrorMessage reads it so connection failures open the
 * no-internet screen only once. The dialog is built in onCreate, so showProgressDialog and
 * dismissProgressDialog have an effect only after that.
 */
package app.base

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.APIError
import com.melnerex.zalvarix.presentation.errors.NoInternetActivity
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity
import app.dialog.logKeyValue
import app.dialog.setBooleanPreference
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException

open class BaseFragment : Fragment() {

    /**
     * Stays null until onCreate runs, so show and dismiss calls made earlier do nothing through
     * the safe calls.
     */
    private var mProgressDialog: Dialog? = null

    interface ErrorListener

    /***
     * This method will return error message.
     * @param e : Throwable
     * @return error message.
     */
    fun getErrorMessage(e: Throwable, context: Activity, listener: ErrorListener): String {
        // Stays empty for the branches that navigate instead of reporting, such as 401, 500 and
        // connection failures.
        var errorMessage = ""
        try {
            when (e) {
                is HttpException -> {
                    when (e.code()) {
                        401 -> {
                            Log.e("ZalvaRix", "parseError::HttpException::401")
                            // On a 401 the session is cleared and the login screen opens, and an
                            // empty message is returned.
                            logoutUser(context)
                        }
                        404 -> {
                            Log.e("ZalvaRix", "parseError::HttpException::404")
                            errorMessage = "Requested page is not found"
                        }
                        400 -> {
                            Log.e("ZalvaRix", "parseError::HttpException::400")
                            // The error body is read as APIError JSON. A missing body or
                            // unparseable JSON throws, and the catch below returns that
                            // exception's message instead.
                            errorMessage = AppApplication.gson.fromJson(
                                e.response()!!.errorBody()!!.string(), APIError::class.java
                            ).message
                        }
                        500 -> {
                            Log.e("ZalvaRix", "parseError::HttpException::500")
                            // A 500 is handled like lost connectivity, so NoInternetActivity opens
                            // and no message is returned.
                            showNoInternet(getString(R.string.str_no_internet))
                        }
                        else -> {
                            // Any other code, for example 403 or 503, yields the generic
                            // server-error string from the activity's resources.
                            Log.e("ZalvaRix", "parseError::NotAbleToConnectWithServer")
                            if (errorMessage == "") {
                                errorMessage = context.getString(R.string.str_server_error)
                            }
                        }
                    }
                }
                is ConnectException, is UnknownHostException -> {
                    Log.e("ZalvaRix", "parseError::ConnectException::UnknownHostException")
                    // showNoInternet sets this flag to true. While it is true, the screen is not
                    // started again.
                    val isNoInternetScreenActive =
                        AppApplication.sharedPref.getBoolean(
                            "is_no_internet_screen_opened",
                            false
                        )
                    if (isNoInternetScreenActive == false) {
                        showNoInternet(getString(R.string.str_no_internet))
                    }
                }
                else -> {
                    Log.e("ZalvaRix", "parseError::" + e.localizedMessage)
                    // Other throwables return their own localized message. Only when that message
                    // is an empty string does the no-internet screen open instead.
                    errorMessage = e.localizedMessage
                    if (errorMessage == "") {
                        showNoInternet(getString(R.string.str_no_internet))
                    }
                }
            }
        } catch (exception: Exception) {
            // This catches failures raised while handling, such as the 400 body parse, and their
            // message becomes the result.
            Log.e("ZalvaRix", "parseError::" + exception.localizedMessage)
            errorMessage = exception.localizedMessage
        }
        return errorMessage
    }

    fun showNoInternet(message: String) {
        // When the fragment is detached, activity is null, so neither the flag nor the new screen
        // is set.
        activity?.let { activity ->
            AppApplication.sharedPref.edit {
                // The flag is written before the activity starts, so a failure arriving meanwhile
                // sees the screen as already open.
                putBoolean("is_no_internet_screen_opened", true)
            }
            val i = Intent(activity, NoInternetActivity::class.java)
            i.putExtra("intent_no_internet", message)
            startActivity(i)
        }
    }

    fun logoutUser(context: Activity) {
        val intent = Intent(context, LoginorSignUpActivity::class.java)
        // CLEAR_TASK together with NEW_TASK replaces the whole back stack, so Back cannot return
        // to the logged-in screens.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        setBooleanPreference("appInstalledFirstTime", true)
        setBooleanPreference("isLoggedIn", false)
        logKeyValue("accessToken", "")
        logKeyValue("primary_color", "")
        logKeyValue("secondary_color", "")
        AppUtils.postalCode = ""
        AppUtils.cityName = ""
        // Clearing selected brands runs on its own thread so the database work stays off the
        // caller's thread; navigation does not wait for it.
        Thread(LogoutTask).start()
        AppUtils.emailAddress = ""
        AppUtils.sessionToken = ""
        AppUtils.deviceId = ""
        AppUtils.phoneNumber = ""
        startActivity(intent)
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The context is present once the fragment is attached; if it were null, the !! below
        // would throw.
        mProgressDialog = context?.let { Dialog(it, R.style.MyTheme) }
        mProgressDialog!!.apply {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.setCancelable(false)
            // The progress layout must contain appProgressBar, or the tint call below fails on a
            // null view.
            this.setContentView(R.layout.progress)
            val progressBar = this.findViewById<ProgressBar>(R.id.appProgressBar)
            // method call for get primary color
            val primaryColor = AppApplication.sharedPref.getString("primary_color", "")!!

            var color: Int
            try {
                // A stored value such as "#FF5722" parses directly, while a missing or malformed
                // value throws and falls back to dark grey.
                color = Color.parseColor(primaryColor)
            } catch (e: Exception) {
                e.printStackTrace()
                color = ContextCompat.getColor(this.context, R.color.color_dark_grey)
            }
            val colorStateList = ColorStateList.valueOf(color)
            progressBar.indeterminateTintList = colorStateList
        }
    }

    fun showProgressDialog() {
        // With a null dialog, null == false is false, so nothing is shown.
        if (mProgressDialog?.isShowing == false)
            mProgressDialog?.show()
    }

    fun dismissProgressDialog() {
        if (mProgressDialog?.isShowing == true)
            mProgressDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * This is a hook called from onDestroyView; subclasses override it to drop view references,
     * and the default does nothing.
     */
    open fun clearViewCache() {
        /*Dummy function*/
    }

}
