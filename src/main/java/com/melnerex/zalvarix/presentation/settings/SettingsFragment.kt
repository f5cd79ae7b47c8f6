package com.melnerex.zalvarix.presentation.settings

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.Telephony
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.core.content.ContextCompat
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate
import com.google.android.material.button.MaterialButton
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import com.melnerex.zalvarix.presentation.home.HomeFragmentDirections
import app.settings.registration.BindProfileRunnable
import app.settings.registration.FailureRunnable
import app.settings.registration.RegistrationFormSource
import app.settings.registration.RegistrationResponseConsumer
import app.settings.registration.SaveProfilePicRunnable
import app.settings.registration.TripsLoadErrorHandler
import app.settings.registration.UserExistenceConsumer
import app.dravolor.ProfileRepository
import app.dravolor.DravoLorViewModel
import app.splash.loader.SplashViewModel
import com.zalvarix.api.CollectionUtils
import app.base.AppUtils
import app.base.BaseFragment
import app.dialog.DialogUtils
import app.dialog.buildUserAgentUrl
import app.dialog.getStringPreference
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.SettingsClickListener
import kotlin.math.roundToInt
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Silences warnings for the deprecated platform calls used below, such as ProgressDialog,
 * PackageInfo.versionCode, Display.getMetrics, Resources.getDrawable and startActivityForResult.
 */
@Suppress("DEPRECATION")
class SettingsFragment : BaseFragment(), BaseFragment.ErrorListener {

    /**
     * These profile-card views are bound only in the non-"1" branch of onCreateView. Reading any
     * of them when clientType is "1" throws UninitializedPropertyAccessException.
     */
    private lateinit var userEmailView: TextView
    private lateinit var userNameView: TextView
    private lateinit var phoneView: TextView
    private lateinit var addressView: TextView
    private lateinit var addressLayout: LinearLayout
    private lateinit var emailLayout: LinearLayout
    private lateinit var phoneLayout: LinearLayout
    /**
     * This class never assigns it, so getCheckUserExistanceResponse throws
     * UninitializedPropertyAccessException until the field has been set.
     */
    internal lateinit var checkUserExistanceResponse: CheckUserExistanceResponse

    /**
     * The stroke code in onCreateView casts its background to GradientDrawable, so the clProfile
     * view in the layout must use a shape drawable.
     */
    private lateinit var profileLayout: ConstraintLayout
    private lateinit var appLogoView: ImageView
    /**
     * A new instance is created on every onCreateView, and it is used only for the user-existence
     * check.
     */
    lateinit var splashViewModel: SplashViewModel
    /**
     * Set only in the realtor branch. loadDravoLor dereferences it, so that method must not run
     * for clientType "1".
     */
    lateinit var dravoLorViewModel: DravoLorViewModel

    /**
     * Exposed as a plain Java field. loadDravoLor replaces the whole list, and buildProfileText
     * and the share button read only index 0.
     */
    @JvmField
    var profileDetailsList: ArrayList<ProfileDetailsResponse> = ArrayList()
    /**
     * Holds the last response from uploadLogo. It is set just before SaveProfilePicRunnable is
     * posted.
     */
    lateinit var profileDetails: ProfileDetailsResponse
    /**
     * buildProfileText fills these text pieces. nameText, realtorEmailText, phoneText and
     * contactNameText carry a trailing newline, while contactName holds the bare name that the
     * share button turns into a possessive.
     */
    var nameText: String = ""
    var realtorEmailText: String = ""
    var phoneText: String = ""
    @JvmField
    var detailsText: String = ""
    var inviteMessage: String = ""
    var contactName: String = ""
    var contactNameText: String = ""


    /**
     * Receives WRITE_EXTERNAL_STORAGE and CAMERA at the end of every onCreateView call.
     */
    private val REQUESTED_PERMISSIONS = ArrayList<String>()
    /**
     * openCamera sets this to the file the camera writes into. openGallery sets it to a fresh
     * file, which onActivityResult then replaces with the picked document's path.
     */
    var imagePath = ""
    /**
     * These codes tie startActivityForResult calls to the matching branch in onActivityResult.
     */
    private var CAMERA_REQUEST_CODE = 111
    private var GALLERY_REQUEST_CODE = 112
    private lateinit var userImage: ImageView
    private lateinit var versionView: TextView
    private lateinit var settingsAccountView: TextView
    private lateinit var settingsUserNameView: TextView
    private lateinit var communicationPrefView: TextView
    private lateinit var editIcon: ImageView
    /**
     * Used for every runtime permission request here, and also as a branch in onActivityResult.
     */
    var PERMISSION_REQUEST_CODE = 11
    /**
     * Records which picker item asked for a permission, so that onRequestPermissionsResult can
     * resume it. It is compared against localized strings, so it must be set from the same
     * resources.
     */
    var pendingOption = ""
    private lateinit var phoneIcon: ImageView
    private lateinit var emailIcon: ImageView
    private lateinit var shareIcon: ImageView
    private lateinit var messageIcon: ImageView
    /**
     * "1" selects the account layout. Any other value, including an empty one, selects the realtor
     * profile-card layout.
     */
    lateinit var clientType: String
    private lateinit var endUserLayout: LinearLayout
    private lateinit var llRealtorUser: MaterialButton
    /**
     * Used by uploadProfilePhoto for the logo upload. It is built in onCreateView for both client
     * types.
     */
    lateinit var editProfileViewModel: ProfileRepository
    /**
     * Set by displayLocalImage just before uploadProfilePhoto reads it.
     */
    lateinit var file: File
    /**
     * Starts as an empty string and is replaced only by a non-empty stored edit_profile_pic value.
     */
    private var profilePicPath: String? = ""

    /**
     * Inflates the layout for the stored client type and binds and tints its views. It then starts
     * the profile load, sets the user image and logo, wires the click listeners for that layout,
     * and returns the inflated root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val root: View
        // Read on every view creation, so a changed preference takes effect the next time the view
        // is built.
        clientType = getStringPreference("clienttype", "")

        splashViewModel = SplashViewModel()

        // This is the account-screen branch. Only the views it binds here (plus userImage and
        // editIcon) may be used later for this client type.
        if (clientType == "1") {
            root = inflater.inflate(R.layout.fragment_settings, container, false)
            userImage = root.findViewById(R.id.ivSettingsUserImage)
            settingsAccountView = root.findViewById(R.id.tvSettingsAccount)
            editIcon = root.findViewById(R.id.ic_edit_icon)
            settingsUserNameView = root.findViewById(R.id.tvSettingsUserName)
            var primaryColorStr = getStringPreference("secondary_color", "")

            // If the stored colour fails to parse, the resolved dark grey is left as the colour
            // value.
            var primaryColor = ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            try {
                primaryColor = Color.parseColor(primaryColorStr)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            settingsUserNameView.setTextColor(ColorStateList.valueOf(primaryColor))
            communicationPrefView = root.findViewById(R.id.tvSettingsCommunicationPre)
            endUserLayout = root.findViewById(R.id.llEndUser)
            versionView = root.findViewById(R.id.tvVersion_)
            // Builds the version label from the package info. For example, versionName "2.1" with
            // versionCode 34 shows "VERSION - 2.1 (34)".
            try {
                val pInfo: PackageInfo =
                    activity!!.packageManager.getPackageInfo(activity!!.packageName, 0)
                val versionCode: Int = pInfo.versionCode

                val versionName = pInfo.versionName
                versionView.text = "VERSION - " + versionName + " (" + versionCode.toString() + ")"
                // Reads the same preference again, so the version label gets the same colour as
                // the name label, or dark grey when parsing fails both times.
                primaryColorStr = getStringPreference("secondary_color", "")
                try {
                    primaryColor = Color.parseColor(primaryColorStr)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                versionView.setTextColor(ColorStateList.valueOf(primaryColor))
            } catch (e: Exception) {
                e.printStackTrace()
            }


        } else {
            // This is the profile-card branch. It binds the contact icons, text rows and logo that
            // the later client-type checks depend on.
            root = inflater.inflate(R.layout.fragment_realtor_settings, container, false)
            // With an attached activity a new view model is built. Otherwise the null is asserted
            // and a NullPointerException ends onCreateView.
            dravoLorViewModel = if (activity != null) {
                DravoLorViewModel()
            } else {
                null
            }!!
            userImage = root.findViewById(R.id.ivProfileUser)
            phoneIcon = root.findViewById(R.id.ivProfileCall)
            emailIcon = root.findViewById(R.id.ivProfileEmail)
            shareIcon = root.findViewById(R.id.ivProfileShare)
            messageIcon = root.findViewById(R.id.ivProfileMessage)
            userNameView = root.findViewById(R.id.tvUserName)
            userEmailView = root.findViewById(R.id.tvUserEmailId)
            phoneView = root.findViewById(R.id.tvPhone)
            addressView = root.findViewById(R.id.tvAddress)
            addressLayout = root.findViewById(R.id.llAddress)
            emailLayout = root.findViewById(R.id.llEmail)
            phoneLayout = root.findViewById(R.id.llPhone)
            llRealtorUser = root.findViewById(R.id.llRealtorUser)
            profileLayout = root.findViewById(R.id.clProfile)
            appLogoView = root.findViewById(R.id.ivAppLogo)
            editIcon = root.findViewById(R.id.ic_edit_icon)

            // The secondary colour drives the name text and the card border. The primary colour
            // tints the action icons and the photo button.
            userNameView.setTextColor(
                ColorStateList.valueOf(
                    AppUtils.parseColorOrDefault(
                        getStringPreference
                            ("secondary_color", "")
                    )
                )
            )
            // Draws a 4-pixel border around the card in the secondary colour. A background that is
            // not a GradientDrawable makes this cast throw ClassCastException.
            val shape: GradientDrawable = profileLayout.background as GradientDrawable
            shape.setStroke(
                4, AppUtils.parseColorOrDefault(
                    getStringPreference
                        ("secondary_color", "")
                )
            );

            phoneIcon.backgroundTintList =
                ColorStateList.valueOf(
                    AppUtils.parseColorOrDefault(
                        getStringPreference
                            ("primary_color", "")
                    )
                )
            llRealtorUser.backgroundTintList =
                ColorStateList.valueOf(
                    AppUtils.parseColorOrDefault(
                        getStringPreference
                            ("primary_color", "")
                    )
                )
            emailIcon.backgroundTintList =
                ColorStateList.valueOf(
                    AppUtils.parseColorOrDefault(
                        getStringPreference("primary_color", "")
                    )
                )
            shareIcon.backgroundTintList =
                ColorStateList.valueOf(
                    AppUtils.parseColorOrDefault(
                        getStringPreference ("primary_color", "")
                    )
                )
            messageIcon.backgroundTintList =
                ColorStateList.valueOf(
                    AppUtils.parseColorOrDefault(
                        getStringPreference
                            ("primary_color", "")

                    )
                )


            // A null or empty session token sends the screen through the user-existence check.
            // Otherwise the profiles load directly with the stored token.
            if (AppUtils.sessionToken == null || TextUtils.isEmpty(
                    AppUtils
                        .sessionToken
                )
            ) {
                try {
                    // Uses the four-argument subscribe: onNext goes to UserExistenceConsumer and
                    // onError to TripsLoadErrorHandler, while completion and subscription
                    // callbacks do nothing.
                    val checkUserExistanceObservable = splashViewModel.checkUserExistance()
                    checkUserExistanceObservable.subscribe(
                        UserExistenceConsumer(this),
                        TripsLoadErrorHandler(this), Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
                } catch (e: Exception) {
                    // Catches only exceptions thrown while building or subscribing. Errors emitted
                    // by the stream go to TripsLoadErrorHandler instead.
                    Log.e("Relocator", "" + "getTripsFromLocalDB " + e.message)
                }
            } else {
                loadDravoLor(AppUtils.sessionToken)
            }

        }
        editProfileViewModel = ProfileRepository(activity!!)

        // An empty stored picture path leaves profilePicPath at its current value.
        if (!TextUtils.isEmpty(getStringPreference("edit_profile_pic", ""))) {
            profilePicPath = getStringPreference("edit_profile_pic", "")
        }


        // Realtor users see the stored profile picture URL, cropped with rounded corners of radius
        // 25 pixels.
        if (clientType != "1") {
            if (profilePicPath != null) {
                loadProfileImageUrl(profilePicPath)
            } else {
                Glide.with(activity!!)
                    .load(resources.getDrawable(R.drawable.ic_setting_placeholder))
                    .placeholder(R.color.color_lightgrey)
                    .transform(CenterCrop(), RoundedCorners(25))
                    .error(R.color.color_lightgrey)
                    .into(userImage)
            }
        } else {
            // Account users always get the placeholder image. The label shows
            // AppUtils.emailAddress first, falls back to the stored edit_name, and keeps its
            // layout text when both are empty.
            Glide.with(activity!!)
                .load(resources.getDrawable(R.drawable.ic_setting_placeholder))
                .placeholder(R.color.color_lightgrey)
                .transform(CenterCrop(), RoundedCorners(25))
                .error(R.color.color_lightgrey)
                .into(userImage)
            if (!TextUtils.isEmpty(AppUtils.emailAddress)) {

                settingsUserNameView.text = AppUtils.emailAddress
            } else if (!TextUtils.isEmpty(getStringPreference("edit_name", ""))) {
                settingsUserNameView.text = getStringPreference("edit_name", "")
            }
        }

        // editIcon is bound in both layouts, but only the account layout hides it and reveals the
        // end-user block.
        if (!TextUtils.isEmpty(clientType)) {
            if (clientType == "1") {
                editIcon.visibility = View.GONE
                endUserLayout.visibility = View.VISIBLE
            }
        }

        // One particular app_name value combined with clientType "2" shows a bundled text logo.
        // runOnUiThread runs the block at once because onCreateView is already on the UI thread.
        if (resources.getString(R.string.app_name) == "Windermere" && clientType == "2") {
            activity!!.runOnUiThread(object : Runnable {
                override fun run() {
                    Glide.with(this@SettingsFragment).load(R.drawable.ic_windermere_text_logo)
                        .placeholder(R.color.color_white)
                        .error(R.color.color_white)
                        .into(appLogoView)
                }
            })
        } else {
            // With clientType "1", appLogoView was never bound, so this branch only logs and must
            // not touch the logo.
            if (clientType == "1") {

                Log.e("Relocator", "Client")

            } else {
                var profileImageUrl = ""

                // Logo size follows the full screen height, navigation bar included
                val displayMetrics = DisplayMetrics()
                activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                val screenHeight = displayMetrics.heightPixels
                val navigationMetrics = DisplayMetrics()
                activity?.windowManager?.defaultDisplay?.getMetrics(navigationMetrics)
                val usableHeight = navigationMetrics.heightPixels
                activity?.windowManager?.defaultDisplay?.getRealMetrics(navigationMetrics)
                val realHeight = navigationMetrics.heightPixels
                val logoAreaHeight =
                    screenHeight + if (realHeight > usableHeight) realHeight - usableHeight else 0
                val screenWidth = displayMetrics.widthPixels
                appLogoView.layoutParams.height = logoAreaHeight / 7
                appLogoView.layoutParams.width = (screenWidth / 2.3).roundToInt()
                appLogoView.requestLayout()

                // The shared preference is read on a worker thread and the Glide load is posted
                // back to the UI thread. Inside these lambdas, this still refers to the fragment,
                // because Kotlin lambdas do not rebind this.
                val runnable: Runnable = Runnable {
                    profileImageUrl =
                        AppApplication.getSharedPref().getString("c21_profile_image", "")!!
                    activity!!.runOnUiThread(Runnable {
                        // An empty stored image URL makes the logo load plain white, the same
                        // colour used as placeholder and error.
                        if (profileImageUrl != null && !TextUtils.isEmpty(profileImageUrl)) {
                            Glide.with(this)
                                .load(buildUserAgentUrl(profileImageUrl))
                                .placeholder(R.color.color_white)
                                .error(R.color.color_white)
                                .into(appLogoView)
                        } else {
                            Glide.with(this)
                                .load(R.color.color_white)
                                .placeholder(R.color.color_white)
                                .error(R.color.color_white)
                                .into(appLogoView)
                        }

                    })
                }

                val imgThread = Thread(runnable)
                imgThread.start()
            }
        }



        // In the profile-card layout, each contact button shows a non-cancelable loading dialog
        // and acts 2000 ms later on a Handler bound to the main looper, dismissing the dialog
        // first.
        if (clientType != "1") {
            phoneIcon.setOnClickListener({
                Log.e("Relocator", "On Call")

                val progDialog: ProgressDialog? = activity?.let { it1 ->
                    DialogUtils.showLoadingDialog(
                        it1,
                        "Please Wait...", false
                    )
                }

                Handler().postDelayed(
                    {
                        progDialog?.dismiss()
                        // The tel URI is built from the stored edit_phone value. For example,
                        // 5550100 becomes tel:5550100.
                        val intent = Intent(
                            if (ContextCompat.checkSelfPermission(
                                    activity!!,
                                    Manifest.permission.CALL_PHONE
                                ) == PackageManager.PERMISSION_GRANTED
                            ) Intent.ACTION_CALL else Intent.ACTION_DIAL,
                            Uri.fromParts("tel", getStringPreference("edit_phone", ""), null)
                        )
                        // ACTION_CALL places the call directly and needs the CALL_PHONE
                        // permission. Without it, the dialer opens with the number instead.
                        startActivityForResult(intent, 11)

                    }, 2000
                )
            })


            // Opens a mail composer addressed to the stored edit_email, with subject "Relocator"
            // and a body of "Invite " followed by the stored edit_name.
            emailIcon.setOnClickListener({

                Log.e("Relocator", "On email")

                val progDialog: ProgressDialog? = activity?.let { it1 ->
                    DialogUtils.showLoadingDialog(
                        it1,
                        "Please Wait...", false
                    )
                }

                Handler().postDelayed(
                    {
                        progDialog?.dismiss()

                        try {
                            // Define the subject and body of the email
                            val subject = "Relocator"
                            val body = "Invite ${getStringPreference("edit_name", "")}"

                            // Create an intent to send email
                            val intent = Intent(
                                Intent.ACTION_SENDTO, Uri.fromParts(
                                    "mailto", getStringPreference("edit_email", ""), null
                                )
                            ).apply {
                                putExtra(Intent.EXTRA_SUBJECT, subject)
                                putExtra(Intent.EXTRA_TEXT, body)
                            }
                            // The chooser opens only when at least one app resolves the mailto
                            // intent. Otherwise a short toast reports that no client was found.
                            if (intent.resolveActivity(activity!!.packageManager) != null) {
                                startActivity(Intent.createChooser(intent, "Send email"))
                            } else {
                                Toast.makeText(
                                    context, "No email client app found",
                                    Toast.LENGTH_SHORT
                                ).show()

                            }
                        } catch (e: ActivityNotFoundException) {
                            // cannot send email for some reason
                        } catch (e: Exception) {
                            Log.e("Relocator", e.message!!)
                        }

                    },2000)
            })


            // The share text depends on the first profile: non-empty compiledShareText is sent
            // unchanged, while a null or empty one leads to a locally built invite made from
            // contactName and detailsText.
            shareIcon.setOnClickListener({
                Log.e("Relocator", "On share")

                val progDialog: ProgressDialog? = activity?.let { it1 ->
                    DialogUtils.showLoadingDialog(
                        it1,
                        "Please Wait...", false
                    )
                }

                Handler().postDelayed(
                    {
                        progDialog?.dismiss()
                        // Before the profile list arrives, or when it is empty, the compiled share
                        // text is null and the message is built locally.
                        val compiledShareText = profileDetailsList.getOrNull(0)?.compiledShareText
                        // A non-null but empty compiledShareText takes this branch's local
                        // message. It is built the same way as the null case below.
                        if (compiledShareText != null) {
                            if (TextUtils.isEmpty(compiledShareText)) {
                                if (!TextUtils.isEmpty(contactName)) {
                                    if (contactName != null) {
                                        // The possessive is written back into contactName. For
                                        // example, "Dana" becomes "Dana's" and "Chris" becomes
                                        // "Chris'", and each later press works on the value left
                                        // by the previous one.
                                        if (contactName.endsWith("s")) {
                                            contactName = "$contactName'"
                                        } else {
                                            contactName = "$contactName's"
                                        }
                                    }
                                }

                                val builder = StringBuilder()
                                if (contactName != null) {
                                    // Produces, for example, "You've been invited to Dana's
                                    // Concierge app ", a newline, and then detailsText.
                                    builder.append("You've been invited to " + contactName)
                                        .append(" Concierge app ").append("\n")
                                        .append(detailsText)

                                }
                                val message = builder.toString()

                                val sendIntent = Intent()
                                sendIntent.action = Intent.ACTION_SEND
                                sendIntent.putExtra(Intent.EXTRA_TEXT, message)
                                sendIntent.type = "text/plain"
                                // The send intent is started directly, without a chooser, as a
                                // text/plain share.
                                startActivity(sendIntent)
                            } else {
                                val sendIntent = Intent()
                                sendIntent.action = Intent.ACTION_SEND
                                sendIntent.putExtra(
                                    Intent.EXTRA_TEXT, profileDetailsList[0].compiledShareText
                                )
                                sendIntent.type = "text/plain"
                                startActivity(sendIntent)
                            }
                        } else {
                            // This is the same possessive step as above, applied when no
                            // compiledShareText is available at all.
                            if (!TextUtils.isEmpty(contactName)) {
                                if (contactName != null) {
                                    if (contactName.endsWith("s")) {
                                        contactName = "$contactName'"
                                    } else {
                                        contactName = "$contactName's"
                                    }
                                }
                            }


                            val builder = StringBuilder()
                            builder.append("You've been invited to " + contactName)
                                .append(" Concierge app ").append("\n")
                                .append(detailsText)

                            val message = builder.toString()

                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(Intent.EXTRA_TEXT, message)
                            sendIntent.type = "text/plain"
                            startActivity(sendIntent)
                        }

                    },2000)
            })

            // Opens an SMS screen for the stored edit_phone. It first requests SEND_SMS if that
            // permission is missing.
            messageIcon.setOnClickListener({

                Log.e("Relocator", "On Message")

                val progDialog: ProgressDialog? = activity?.let { it1 ->
                    DialogUtils.showLoadingDialog(
                        it1,
                        "Please Wait...", false
                    )
                }

                Handler().postDelayed(
                    {
                        progDialog?.dismiss()
                        // The first check is on SEND_SMS, and the request that follows asks for
                        // SEND_SMS.
                        if (ActivityCompat.checkSelfPermission(
                                activity!!,
                                Manifest.permission.SEND_SMS
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // The grant result arrives in onRequestPermissionsResult under the
                            // shared request code. That handler resumes only a photo option held
                            // in pendingOption, so the SMS screen opens on a later press.
                            requestPermissions(
                                arrayOf(Manifest.permission.SEND_SMS),
                                PERMISSION_REQUEST_CODE
                            )

                        } else {
                            if (ActivityCompat.checkSelfPermission(
                                    activity!!,
                                    Manifest.permission.SEND_SMS
                                ) === PackageManager.PERMISSION_GRANTED
                            ) {
                                // With SEND_SMS granted, launches the MAIN action with the mms-sms
                                // directory type and the stored phone number in the "address"
                                // extra.
                                val sendIntent = Intent("android.intent.action.MAIN")
                                sendIntent.setType("vnd.android-dir/mms-sms")
                                sendIntent.putExtra(
                                    "address",
                                    getStringPreference("edit_phone", "")
                                )
                                startActivity(sendIntent)

                            } else {
                                // Builds an smsto intent and, on API 19 and up, aims it at the
                                // default SMS app when the platform reports one.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                    val defaultSmsPackageName =
                                        Telephony.Sms.getDefaultSmsPackage(activity!!)

                                    val sendIntent = Intent(Intent.ACTION_SENDTO)
                                    // This smsto address is built from the stored phone number.
                                    sendIntent.data =
                                        Uri.parse("smsto:" + getStringPreference("edit_phone", ""))
                                    if (Build.VERSION.SDK_INT >= 19 && defaultSmsPackageName != null) {
                                        sendIntent.setPackage(defaultSmsPackageName)
                                    }
                                    startActivity(sendIntent)


                                } else {
                                    val sendIntent = Intent(Intent.ACTION_VIEW)
                                    sendIntent.data =
                                        Uri.parse("smsto:" + getStringPreference("edit_phone", ""))
                                    startActivity(sendIntent)


                                }
                            }


                        }
                    },2000)

            })


            // Edit icon clicks go to SettingsClickListener, constructed with 0 and this fragment.
            editIcon.setOnClickListener(SettingsClickListener(0, this))
            // The photo button opens the picker dialog, which starts the camera-or-gallery flow.
            llRealtorUser.setOnClickListener({
                Log.e("Relocator", "On settings")

                showImagePickerDialog()
            })
        } else {
            // The directions are generated for HomeFragment. The navigation controller's current
            // destination must therefore offer these actions, or navigate throws
            // IllegalArgumentException.
            settingsAccountView.setOnClickListener {
                val action =
                    HomeFragmentDirections.actionHomeFragmentToEditProfileFragment()
                NavHostFragment.findNavController(this).navigate(action)
            }
            communicationPrefView.setOnClickListener {
                val action =
                    HomeFragmentDirections.actionHomeFragmentToCommunicationPreFragment(false)
                NavHostFragment.findNavController(this).navigate(action)
            }

        }

        // Runs for both layouts on every onCreateView, so the list gains two entries each time the
        // view is rebuilt.
        REQUESTED_PERMISSIONS.add(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        REQUESTED_PERMISSIONS.add(Manifest.permission.CAMERA)


        return root
    }


    /**
     * Every request here asks for a single permission, so only the first grant result is checked.
     * A denial does nothing and leaves pendingOption unchanged.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.size > 0 &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            if (pendingOption == getString(R.string.take_photo)) {
                openCamera()
            } else if (pendingOption == getString(R.string.choose_from_gallery)) {
                openGallery()
            }
        }
    }


    /**
     * For account users, each resume subscribes again to a stream built from
     * RegistrationFormSource, with results handed to RegistrationResponseConsumer.
     */
    override fun onResume() {
        super.onResume()

        if (clientType == "1") {
            try {
                val obs = ObservableCreate(RegistrationFormSource)
                // Errors go to Functions.ON_ERROR_MISSING, which passes them to
                // RxJavaPlugins.onError wrapped as OnErrorNotImplementedException instead of to
                // this catch.
                obs.subscribe(
                    RegistrationResponseConsumer(this), Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * The super call is left out, so the branches below are the only handling of these results.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        // Code 11 also comes back from the call intent. On API 23 and up, this branch reopens the
        // photo picker dialog.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    showImagePickerDialog()
                } catch (e: Exception) {
                    Log.e("Relocator", "" + e.message)
                }
            }

        } else if (requestCode == CAMERA_REQUEST_CODE) {
            // The camera wrote into the file given as EXTRA_OUTPUT, so the result Intent is
            // ignored and imagePath points at the photo.
            if (resultCode == Activity.RESULT_OK) {
                Log.e("Relocator", "" + "camera : " + imagePath)
                try {
                    Log.e("Relocator", "" + "camera : " + imagePath)
                    displayLocalImage(imagePath)
                } catch (e: Exception) {
                    Log.e("Relocator", "" + e.message)
                }
            }
        } else if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    try {
                        // The picked document's path, as resolved by
                        // CollectionUtils.getPathFromIntent, replaces the temporary path that
                        // openGallery stored.
                        imagePath = CollectionUtils.getPathFromIntent(activity!!, data).toString()
                        displayLocalImage(imagePath);
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        } else if (requestCode == 121) {
            if (!TextUtils.isEmpty(getStringPreference("edit_name", ""))) {
                userNameView.setText(getStringPreference("edit_name", ""))
            }
            if (!TextUtils.isEmpty(getStringPreference("edit_phone", ""))) {
                phoneView.setText(getStringPreference("edit_phone", ""))
            }

            if (!TextUtils.isEmpty(getStringPreference("edit_email", ""))) {
                userEmailView.setText(getStringPreference("edit_email", ""))
            }

            // A new non-empty picture path replaces profilePicPath before the image reloads.
            if (!TextUtils.isEmpty(getStringPreference("edit_profile_pic", ""))) {
                profilePicPath = getStringPreference("edit_profile_pic", "")
            }


            if (profilePicPath != null) {
                loadProfileImageUrl(profilePicPath)
            } else {
                Glide.with(activity!!)
                    .load(resources.getDrawable(R.drawable.ic_setting_placeholder))
                    .placeholder(R.color.color_lightgrey)
                    .error(R.color.color_lightgrey)
                    .into(userImage)


            }
        }
    }


    /**
     * Launches the camera only if some app resolves ACTION_IMAGE_CAPTURE. Otherwise the call does
     * nothing and shows no message.
     */
    fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(activity!!.packageManager) != null) { // Create the File where the photo should go

            try {
                val photoFile: File = createImageFile()
                imagePath = photoFile.absolutePath
                // The authority must match a FileProvider declared in the manifest with this
                // package name plus ".fileprovider", or getUriForFile throws
                // IllegalArgumentException.
                val photoURI: Uri = FileProvider.getUriForFile(
                    activity!!,
                    "${activity!!.packageName}.fileprovider",
                    photoFile
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(intent, CAMERA_REQUEST_CODE)
            } catch (ex: IOException) { // Error occurred while creating the File
                // A file that cannot be created is only logged, and the camera is not started.
                Log.e("Relocator", "" + "error :  ".plus(ex))
            }
        }
    }

    /**
     * Uploads the image in file through uploadLogo while the progress dialog shows.
     * displayLocalImage must set file first, or the lateinit access throws and is swallowed by the
     * catch.
     */
    fun uploadProfilePhoto() {

        try {
            showProgressDialog()
            val uploadProfile = editProfileViewModel.uploadLogo(file)
            uploadProfile.subscribe(
                Consumer {
                    // The success path stores the response and posts SaveProfilePicRunnable to the
                    // UI thread, but does not dismiss the progress dialog here.
                    profileDetails = it
                    activity!!.runOnUiThread(SaveProfilePicRunnable(ProfileDetailsHandler(this)))
                },
                Consumer {
                    // On failure the dialog is dismissed and the error is shown as a toast through
                    // showError.
                    dismissProgressDialog()
                    showError(it)
                },
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Gets a display message from getErrorMessage with this fragment as listener, and shows it
     * only when non-empty. Any exception, including a detached activity, is logged instead.
     */
    internal fun showError(e: Throwable) {
        try {
            val errorMessage = getErrorMessage(e, activity!!, this as ErrorListener)
            if (errorMessage != null && !TextUtils.isEmpty(errorMessage)) Toast.makeText(
                activity, errorMessage, Toast.LENGTH_SHORT
            ).show()
        } catch (e1: java.lang.Exception) {
            Log.e("Relocator", "" + e1.message)
        }
    }

    /**
     * Stores a fresh image file path before opening the document picker. If creating that file
     * fails, the picker still opens and imagePath keeps its old value.
     */
    fun openGallery() {
// create an instance of the
// intent of the type image
        try {
            val photoFile: File = createImageFile()
            imagePath = photoFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // ACTION_OPEN_DOCUMENT with the openable category limits the choice to images that can be
        // opened as streams.
        val i = Intent(Intent.ACTION_OPEN_DOCUMENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"

// pass the constant to compare it
// with the returned requestCode
        startActivityForResult(i, GALLERY_REQUEST_CODE)
    }


    /**
     * Builds the picker from R.array.arr_photo and matches the tapped text against the take_photo,
     * choose_from_gallery and cancel strings. An item matching none of them does nothing.
     */
    private fun showImagePickerDialog() {
        val g = resources.getStringArray(R.array.arr_photo)
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(getString(R.string.add_photo))
        builder.setItems(g) { dialog, which ->
            if (g[which] == getString(R.string.take_photo)) {
                pendingOption = getString(R.string.take_photo)
                // -1 is PackageManager.PERMISSION_DENIED. Below API 23 a denied permission leads
                // to no action, because no runtime request is made.
                if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) == -1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(
                            arrayOf(Manifest.permission.CAMERA),
                            PERMISSION_REQUEST_CODE
                        )
                    }
                } else {
                    openCamera()
                }
            } else if (g[which] == getString(R.string.choose_from_gallery)) {
                pendingOption = getString(R.string.choose_from_gallery)
                // The gallery route checks and requests READ_EXTERNAL_STORAGE the same way the
                // camera route checks CAMERA.
                if (ContextCompat.checkSelfPermission(
                        activity!!,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == -1
                ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            PERMISSION_REQUEST_CODE
                        )
                    }
                } else {
                    openGallery()
                }
            } else if (g[which] == getString(R.string.cancel)) {
                dialog.dismiss()
            }
        }
        builder.show()
    }


    /**
     * Decodes the whole file at full size as ARGB_8888, which takes 4 bytes per pixel, so a 4000 x
     * 3000 photo needs 48,000,000 bytes. It shows the bitmap and then uploads the file.
     */
    fun displayLocalImage(url: String?) {
        try {
            // File(null) throws NullPointerException, which the catch below absorbs, so neither
            // display nor upload happens.
            file = File(url)
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            val bitmap: Bitmap? = BitmapFactory.decodeStream(
                FileInputStream(
                    file
                ), null, options
            )
            if (bitmap != null) {
                Glide.with(this)
                    .load(bitmap)
                    .placeholder(R.color.color_lightgrey)
                    .error(R.color.color_lightgrey)
                    .into(userImage)
            }
            // The upload starts whether or not decoding produced a bitmap.
            uploadProfilePhoto()
            Log.e("Relocator", "" + "photoURL " + url)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Delegates to AppUtils.createImageFile with the activity and an empty second argument. The
     * annotation declares IOException for Java callers.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        return AppUtils.createImageFile(activity!!, "")
    }

    /**
     * Passes the URL through buildUserAgentUrl before handing it to Glide. Glide.with throws for a
     * fragment that has no activity, and the catch stops that from propagating.
     */
    fun loadProfileImageUrl(imgUrl: String?) {
        try {
            Glide.with(this)
                .load(buildUserAgentUrl(imgUrl))
                .placeholder(R.color.color_lightgrey)
                .transform(CenterCrop(), RoundedCorners(25))
                .error(R.color.color_lightgrey)
                .into(userImage)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Loads profiles for the session token behind a progress dialog. A non-empty list replaces
     * profileDetailsList and is bound on the UI thread through BindProfileRunnable.
     */
    fun loadDravoLor(sessionToken: String?) {
        try {
            showProgressDialog()
            val subject = dravoLorViewModel.loadProfiles(sessionToken)
            subject.subscribe(
                Consumer { list ->
                    Log.e("Relocator", "on Success")
                    dismissProgressDialog()
                    // The list replaces the previous one even when it is empty. In that case
                    // nothing is bound, but the share button sees no first profile.
                    profileDetailsList = list as ArrayList<ProfileDetailsResponse>
                    if (profileDetailsList != null && !profileDetailsList.isEmpty()) {
                        activity!!.runOnUiThread(BindProfileRunnable(ProfileBinder(this)))
                    }

                },
                Consumer { e -> activity!!.runOnUiThread(FailureRunnable(ProfileErrorHandler(this), e)) },
                Action {
                    // Completion dismisses the dialog again on the UI thread, after the success
                    // path has already dismissed it.
                    activity!!.runOnUiThread(Runnable {
                        Log.e("Relocator", "on Complete")
                        dismissProgressDialog()
                    })
                },
                Functions.emptyConsumer()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getCheckUserExistanceResponse(): CheckUserExistanceResponse {
        return checkUserExistanceResponse
    }

    fun getAppLogoView(): ImageView {
        return appLogoView
    }

    // The handlers app/settings/registration's BindProfileRunnable, FailureRunnable and
    // SaveProfilePicRunnable are given: the screen whose profile loaded, failed or was uploaded.
    class ProfileBinder(val fragment: SettingsFragment)
    class ProfileErrorHandler(val fragment: SettingsFragment)
    class ProfileDetailsHandler(val fragment: SettingsFragment)

    /**
     * Functions here take the fragment as an explicit parameter instead of an outer instance.
     */
    companion object {

        /**
         * Fills the text fields from the first profile entry and then builds detailsText. A field
         * that is empty in the profile keeps whatever value an earlier call left in it.
         */
        @JvmStatic
        fun buildProfileText(context: SettingsFragment) {
            var websiteUrl: String?
            if (context.profileDetailsList != null) {
                if (!TextUtils.isEmpty(context.profileDetailsList[0].name)) {
                    // Each non-empty profile field gets a trailing newline, so that the pieces
                    // stack line by line in detailsText.
                    context.nameText = context.profileDetailsList[0].name + "\n"
                }

                if (!TextUtils.isEmpty(context.profileDetailsList[0].contact_name)) {
                    // contactName keeps the bare name for the share button's possessive, while
                    // contactNameText carries the newline version.
                    context.contactName = context.profileDetailsList[0].contact_name.toString()
                    context.contactNameText = context.profileDetailsList[0].contact_name + "\n"
                }

                if (!TextUtils.isEmpty(context.profileDetailsList[0].realtor_email)) {
                    context.realtorEmailText =
                        context.profileDetailsList[0].realtor_email!! + "\n"
                }

                if (!TextUtils.isEmpty(context.profileDetailsList[0].phone)) {
                    context.phoneText = context.profileDetailsList[0].phone + "\n"
                }
                if (!TextUtils.isEmpty(context.profileDetailsList[0].website_url)) {
                    websiteUrl = context.profileDetailsList[0].website_url!! + "\n"
                }

            }

            // app_name is compared against a fixed list of names, each with its own invite link,
            // and the first match wins. If no name matches, inviteMessage keeps its previous
            // value, which is empty at first.
            if (context.activity!!.getString(R.string.app_name).equals("ZalvaRix") &&
                !TextUtils.isEmpty(context.contactName)) {
                // Every message has the form "You've been invited to " + contactName + "'s
                // Concierge app " + link, followed by two newlines.
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/25dp5d" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("Forever Concierge") &&
                !TextUtils.isEmpty(context.contactName)) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/f72y9w" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("Home Concierge") &&
                !TextUtils.isEmpty(context.contactName)) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/fuedkj" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("Harbor Point") &&
                !TextUtils.isEmpty(context.contactName)) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/x3gjhq" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("Realty ONE Group") &&
                !TextUtils.isEmpty(context.contactName)) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/gng9g4" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("HUNT Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/rfc4y4" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("C21 MM")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/72jqjf" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("C21 Affiliated")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/4srvjt" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("C21 Redwood")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/b47dhr" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("PenFed Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/z37qd3" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("Exit")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/3t64tc" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("C21")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/2pzafb" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("ERA Key Realty Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/dupk6g" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("BHHS Florida Network Realty")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/hbr8yj" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("Coldwell Banker Wallace Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/nddqmf" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("Coldwell Banker Premier Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/tpapqk" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("BHHS Concierge For Life")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/tss6fy" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("Woods Bros Moving Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/ry9by2" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("Home Moving Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/yac3rv" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("Coldwell Banker Select Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/m3pcpa" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("Wilkinson ERA Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/gf578f" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("ERA Live Moore Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/rv4s7y" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("Carolina Mountain Sales Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/eb4dnq" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("4Ever Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/yh2gp5" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("RE/MAX Advantage Plus Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/r98gs5" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("CENTURY 21 Cornerstone Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/dzwed7" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("C21 SRE")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/37nrfx" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("C21 NH")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/y2vdxa" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("BHHS Towne Realty Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/cbv4u4" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("KW")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/qxs7a3" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("Windermere")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/egavxy" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("Home Hub")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/35n7ue" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("C21 BHC")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/b3fheq" + "\n" + "\n"
            } else if (context.activity!!.getString(R.string.app_name).equals("Everest Moves")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/jytc4s" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("BHHS Professional Realty Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/m3fanr" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("Real Living Kee")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/5zuw52" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("Maple Crest Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/y5cpup" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("NPD Service Connect")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/avcwgp" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("Lyon Real Estate Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/kdygrd" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("BHHS California Forever Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/r33wqf" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("jg Home Assistant")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/qfqhtm" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("Key Concierge")) {
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/mj7uqz" + "\n" + "\n"
            }else if (context.activity!!.getString(R.string.app_name).equals("BHHS Forever Concierge")) {
                // This is the last name in the list. Any other app_name leaves inviteMessage
                // untouched.
                context.inviteMessage = ("You've been invited to ").toString() +
                        context.contactName +
                        "'s"+ " Concierge app " + "http://onelink.to/2ctbwk" + "\n" + "\n"
            }



            // For example, with name "N", contact "C", phone "P" and no email, detailsText is the
            // invite message followed by "N\nC\nP\n".
            context.detailsText =
                context.inviteMessage + context.nameText + context.contactNameText + context.realtorEmailText + context.phoneText
        }
    }

}
